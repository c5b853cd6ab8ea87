package cc.rallatec.hardboiled.patient.repository;

import cc.rallatec.hardboiled.patient.room.AppDatabaseProvider;
import cc.rallatec.hardboiled.patient.room.entity.Ed;
import cc.rallatec.hardboiled.patient.room.entity.EdInfo;

import java.util.Arrays;
import java.util.List;

import base.BaseRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;

public final class EdRepository extends BaseRepository {

    // 插入 Ed 记录
    public final Object insertEd(Ed ed, Continuation<? super Long> continuation) {
        return AppDatabaseProvider.getDatabase().edDao().insert(ed, continuation);
    }

    // 批量更新 Ed 记录
    public final Object updateEds(Ed[] ed, Continuation<? super Unit> continuation) {
        // The array is copied before it is handed to the DAO, so later changes to the caller's
        // array do not reach the update.
        Object result = AppDatabaseProvider.getDatabase().edDao().update(Arrays.copyOf(ed, ed.length), continuation);
        // The DAO returns COROUTINE_SUSPENDED when it suspends, and that marker must be passed up
        // unchanged; any other result is turned into Unit for the caller.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    // 批量插入 EdInfo
    public final Object insertEdInfos(EdInfo[] edInfo, Continuation<? super Unit> continuation) {
        // The copy-then-forward pattern here matches updateEds: a suspension marker passes
        // through, otherwise Unit.
        Object result = AppDatabaseProvider.getDatabase().edInfoDao().insert(Arrays.copyOf(edInfo, edInfo.length), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    // 通过ID获取EdInfo
    public final Object getEdInfo(long edId, Continuation<? super EdInfo> continuation) {
        return AppDatabaseProvider.getDatabase().edInfoDao().getByEdId(edId, continuation);
    }

    // 通过 ID 获取 Ed 记录
    public final Object getEdById(long edId, Continuation<? super Ed> continuation) {
        return AppDatabaseProvider.getDatabase().edDao().getById(edId, continuation);
    }

    // 获取全部 Ed 记录
    public final Object getAllEds(final Continuation<? super List<Ed>> continuation) {
        return AppDatabaseProvider.getDatabase().edDao().getAll(continuation);
    }

    // 观察指定 ID 的 Ed 记录
    public final Flow<List<Ed>> observeEdById(long edId) {
        return AppDatabaseProvider.getDatabase().edDao().observeById(edId);
    }

    // 观察一个时间段里的 Ed 记录
    public final Flow<List<Ed>> observeEdRange(long startDate, long endData) {
        // The Flow keeps emitting the rows in the given range for as long as it is collected, not
        // just once.
        return AppDatabaseProvider.getDatabase().edDao().observeRange(startDate, endData);
    }

    // 根据对应的分页值，观察 Ed 记录
    public final Flow<List<Ed>> observeEdsByCount(long startDate, int count) {
        return AppDatabaseProvider.getDatabase().edDao().observeByCount(startDate, count);
    }

    // 删除 Ed 记录
    public final Object deleteEdById(long edId, Continuation<? super Integer> continuation) {
        return AppDatabaseProvider.getDatabase().edDao().deleteById(edId, continuation);
    }

    // 批量删除 Ed 记录
    public final Object deleteEds(Ed[] ed, Continuation<? super Unit> continuation) {
        // An empty array still reaches the DAO; the result becomes Unit unless the call suspended.
        Object result = AppDatabaseProvider.getDatabase().edDao().delete(Arrays.copyOf(ed, ed.length), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
