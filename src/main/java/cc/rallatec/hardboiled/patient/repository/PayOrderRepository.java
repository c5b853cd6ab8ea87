package cc.rallatec.hardboiled.patient.repository;

import cc.rallatec.hardboiled.patient.room.AppDatabaseProvider;
import cc.rallatec.hardboiled.patient.room.entity.PayOrder;

import base.BaseRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class PayOrderRepository extends BaseRepository {

    // 插入支付记录
    public final Object insertPayOrder(PayOrder order, Continuation<? super Unit> continuation) {
        Object result = AppDatabaseProvider.getDatabase().payOrderDao().insert(order, continuation);
        // The insert result is dropped for Unit unless it is the suspension marker, which must
        // reach the coroutine machinery unchanged.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    // 更新支付记录
    public final Object updatePayOrder(PayOrder order, Continuation<? super Integer> continuation) {
        // Unlike insert, the DAO's Integer result is passed straight through to the caller.
        return AppDatabaseProvider.getDatabase().payOrderDao().update(order, continuation);
    }

    // 清除全部的支付记录
    public final Object clearPayOrders(Continuation<? super Integer> continuation) {
        return AppDatabaseProvider.getDatabase().payOrderDao().deleteAll(continuation);
    }
}
