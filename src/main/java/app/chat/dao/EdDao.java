package app.chat.dao;

import cc.rallatec.hardboiled.patient.room.entity.Ed;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Read-write access to Ed records. The Flow methods emit a fresh list whenever the observed data
 * changes.
 */
public interface EdDao {
    Flow<List<Ed>> observeById(long id);

    Flow<List<Ed>> observeBetween(long start, long end);

    Flow<List<Ed>> observeWithLimit(long start, int limit);

    Object insert(Ed ed, Continuation continuation);

    Object getById(long id, Continuation continuation);

    Object getAll(Continuation continuation);

    Object insertAll(Ed[] eds, Continuation continuation);

    Object delete(Ed[] eds, Continuation continuation);

    Object deleteById(long id, Continuation continuation);
}
