package app.chat.dao;

import cc.rallatec.hardboiled.patient.room.entity.PayOrder;

import kotlin.coroutines.Continuation;

/**
 * Storage for pending payment orders, keyed by a generated id.
 */
public interface PayOrderDao {
    /**
     * Resolves to the new row id as a Long.
     */
    Object insertAndReturnId(PayOrder payOrder, Continuation continuation);

    Object delete(PayOrder payOrder, Continuation continuation);

    Object getAll(Continuation continuation);
}
