/*
 * Persists pay_order rows through Room. The constructor prepares insert, delete-by-id,
 * delete-by-number and delete-all statements on the shared database. Coroutine methods wrap their
 * work in Callables run by CoroutinesRoom.execute. Inserting returns the new row id, deleting
 * matches the entity's id, and getAll maps every row into a PayOrder list. Each write wraps its
 * adapter call in an explicit transaction that is committed only when the call succeeds.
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

import cc.rallatec.hardboiled.patient.room.entity.PayOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import w3.w_2;

public final class PayOrderDaoImpl implements PayOrderDao {
    private final RoomDatabase __db;
    /**
     * INSERT OR REPLACE adapter; a PayOrder whose id already exists overwrites that row.
     */
    private final EntityInsertionAdapter<PayOrder> __insertionAdapterOfPayOrder;
    private final EntityDeletionOrUpdateAdapter<PayOrder> __deletionAdapterOfPayOrder;
    /**
     * Shared delete matched on the number column rather than on id, so every row with that number
     * goes.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByNumber;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PayOrderDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfPayOrder = new EntityInsertionAdapter<PayOrder>(database) {
            @Override
            protected String createQuery() {
                // Three placeholders in column order id, type, number; bind below must follow it.
                return "INSERT OR REPLACE INTO `pay_order` (`id`,`type`,`number`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PayOrder entity) {
                // A null id binds SQL NULL rather than being unboxed.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
                statement.bindLong(2, entity.getType());
                if (entity.getNumber() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getNumber());
                }
            }
        };
        this.__deletionAdapterOfPayOrder = new EntityDeletionOrUpdateAdapter<PayOrder>(database) {
            @Override
            protected String createQuery() {
                // Deletes by id only; with a null id the comparison with NULL matches no row.
                return "DELETE FROM `pay_order` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PayOrder entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().longValue());
                }
            }
        };
        this.__preparedStmtOfDeleteByNumber = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM pay_order where number = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM pay_order";
            }
        };
    }

    // Type converters this DAO needs; there are none.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAndReturnId(final PayOrder payOrder, Continuation continuation) {
        // The Callable yields the Long row id instead of the w_2 completion value.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                __db.beginTransaction();
                Long id;
                try {
                    // Returns the SQLite rowid of the row just written.
                    id = __insertionAdapterOfPayOrder.insertAndReturnId(payOrder);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                // Returned only after the finally block commits, so the id reaches the caller only
                // for a committed insert; on failure the exception propagates instead.
                return id;
            }
        }, continuation);
    }

    @Override
    public Object delete(final PayOrder payOrder, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<w_2>() {
            @Override
            public w_2 call() {
                __db.beginTransaction();
                try {
                    // handle binds the entity's id and runs the delete; the affected-row count it
                    // returns is not passed on.
                    __deletionAdapterOfPayOrder.handle(payOrder);
                    __db.setTransactionSuccessful();
                    return w_2.a;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation continuation) {
        // No arguments, so the query has zero bind slots.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from pay_order", 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<PayOrder>>() {
            @Override
            public List<PayOrder> call() {
                Cursor cursor = DBUtil.query(__db, query, false, null);
                List<PayOrder> list;
                try {
                    int columnIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int columnIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    // The list is presized to the row count; an empty table gives an empty list.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Long id = cursor.isNull(columnIndexOfId) ? null
                                : Long.valueOf(cursor.getLong(columnIndexOfId));
                        int type = cursor.getInt(columnIndexOfType);
                        // type is read as an int without a null check, while number checks isNull
                        // so NULL comes back as null.
                        String number = cursor.isNull(columnIndexOfNumber) ? null : cursor.getString(columnIndexOfNumber);
                        list.add(new PayOrder(id, type, number));
                    }
                } finally {
                    // Runs even when mapping throws, so the cursor is closed and the pooled query
                    // released.
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }
}
