/*
 * Stores and reads ed_info rows through Room. The constructor prepares insert, delete-by-id,
 * update-by-id and delete-all statements on the shared database. The coroutine methods run their
 * work through CoroutinesRoom.execute with the given Continuation. The id column is handled as a
 * nullable Long: a null id is bound as SQL NULL, and a NULL read back becomes null. Batch inserts
 * run in one explicit transaction, and reads by creator map every matching row into a list while
 * always releasing the cursor and the pooled query.
 */
package app.chat.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cc.rallatec.hardboiled.patient.room.entity.EdInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import w3.w_2;

public final class EdInfoDaoImpl implements EdInfoDao {
    private final RoomDatabase __db;
    /**
     * INSERT OR REPLACE: an entity whose id matches an existing row overwrites it rather than
     * raising a conflict.
     */
    private final EntityInsertionAdapter<EdInfo> __insertionAdapterOfEdInfo;
    /**
     * Deletes by id only; every other field of the entity is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<EdInfo> __deletionAdapterOfEdInfo;
    private final EntityDeletionOrUpdateAdapter<EdInfo> __updateAdapterOfEdInfo;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public EdInfoDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfEdInfo = new EntityInsertionAdapter<EdInfo>(database) {
            @Override
            protected String createQuery() {
                // Six placeholders in column order; bind below must fill indexes 1 to 6 in the
                // same order.
                return "INSERT OR REPLACE INTO `ed_info` (`id`,`edCreatorId`,`startTime`,`endTime`,`duration`,`strength`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, EdInfo entity) {
                // A null id is bound as SQL NULL instead of being unboxed with longValue, which
                // would throw NullPointerException.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
                // The creator id, times, duration and strength are bound with bindLong and no null
                // check.
                statement.bindLong(2, entity.getEdCreatorId());
                statement.bindLong(3, entity.getStartTime());
                statement.bindLong(4, entity.getEndTime());
                statement.bindLong(5, entity.getDuration());
                statement.bindLong(6, entity.getStrength());
            }
        };
        this.__deletionAdapterOfEdInfo = new EntityDeletionOrUpdateAdapter<EdInfo>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `ed_info` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, EdInfo entity) {
                // With a null id the WHERE clause compares against NULL, which is never true in
                // SQL, so no row is deleted.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
            }
        };
        this.__updateAdapterOfEdInfo = new EntityDeletionOrUpdateAdapter<EdInfo>(database) {
            @Override
            protected String createQuery() {
                // Index 7 is the WHERE key; as with delete, a null id matches no row, so the
                // update changes nothing.
                return "UPDATE OR ABORT `ed_info` SET `id` = ?,`edCreatorId` = ?,`startTime` = ?,`endTime` = ?,`duration` = ?,`strength` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, EdInfo entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
                statement.bindLong(2, entity.getEdCreatorId());
                statement.bindLong(3, entity.getStartTime());
                statement.bindLong(4, entity.getEndTime());
                statement.bindLong(5, entity.getDuration());
                statement.bindLong(6, entity.getStrength());
                // WHERE clause key
                if (entity.getId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getId().longValue());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ed_info";
            }
        };
    }

    // Type converters this DAO needs; there are none.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(final EdInfo[] infos, Continuation continuation) {
        // The write runs as a transaction, so the whole array is inserted or none of it is.
        return CoroutinesRoom.execute(this.__db, true, new Callable<w_2>() {
            @Override
            public w_2 call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfEdInfo.insert(infos);
                    // Commit is marked only after every row is inserted; an exception skips this,
                    // and endTransaction then rolls back.
                    __db.setTransactionSuccessful();
                    return w_2.a;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByEdCreatorId(long edCreatorId, Continuation continuation) {
        // One argument slot for edCreatorId; the pooled query is released in the finally block
        // below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ed_info where edCreatorId = ?", 1);
        query.bindLong(1, edCreatorId);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<EdInfo>>() {
            @Override
            public List<EdInfo> call() {
                // The third argument false asks DBUtil for no in-memory copy of the cursor.
                Cursor cursor = DBUtil.query(__db, query, false, null);
                List<EdInfo> list;
                try {
                    int columnIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOfEdCreatorId = CursorUtil.getColumnIndexOrThrow(cursor, "edCreatorId");
                    int columnIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    int columnIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    int columnIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int columnIndexOfStrength = CursorUtil.getColumnIndexOrThrow(cursor, "strength");
                    // The list is presized to the row count; zero matches yield an empty list,
                    // never null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Rebuilds a nullable Long id, so a NULL key stays null instead of being
                        // read as a number.
                        Long id = cursor.isNull(columnIndexOfId) ? null
                                : Long.valueOf(cursor.getLong(columnIndexOfId));
                        long creatorId = cursor.getLong(columnIndexOfEdCreatorId);
                        long startTime = cursor.getLong(columnIndexOfStartTime);
                        long endTime = cursor.getLong(columnIndexOfEndTime);
                        long duration = cursor.getLong(columnIndexOfDuration);
                        int strength = cursor.getInt(columnIndexOfStrength);
                        // Each matching row becomes one EdInfo in cursor order; the query has no
                        // ORDER BY, so the order is whatever SQLite returns.
                        list.add(new EdInfo(id, creatorId, startTime, endTime, duration, strength));
                    }
                } finally {
                    // Runs even when mapping throws, so the cursor is closed and the query
                    // returned to the pool.
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }
}
