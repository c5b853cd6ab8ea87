package app.chat.dao;

import cc.rallatec.hardboiled.patient.room.entity.EdInfo;

import kotlin.coroutines.Continuation;

/**
 * Batch insert and lookup by creator for EdInfo records.
 */
public interface EdInfoDao {
    Object insertAll(EdInfo[] infos, Continuation continuation);

    Object getByEdCreatorId(long edCreatorId, Continuation continuation);
}
