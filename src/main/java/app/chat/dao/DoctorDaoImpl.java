/*
 * Implements data access for the doctor table on top of a Room database. The constructor builds
 * statement adapters once, all bound to the shared RoomDatabase. Each coroutine method hands a
 * Callable to CoroutinesRoom.execute, which suspends the caller and resumes the given Continuation
 * with the Callable's result. Writes run inside an explicit transaction that is marked successful
 * only after every row is written, so a failure partway through rolls back the whole batch. Reads
 * acquire a pooled RoomSQLiteQuery, bind its argument, map the cursor into a Doctor, and always
 * close the cursor and release the query.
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

import cc.rallatec.hardboiled.patient.room.entity.Doctor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import w3.w_2;

public final class DoctorDaoImpl implements DoctorDao {
    /**
     * Database shared by every adapter and query below; transactions, statements and cursors are
     * all opened on it.
     */
    private final RoomDatabase __db;
    /**
     * Compiles the INSERT OR REPLACE statement once and reuses it for each entity, so inserting a
     * doctor whose doctorId already exists overwrites that row instead of failing.
     */
    private final EntityInsertionAdapter<Doctor> __insertionAdapterOfDoctor;
    /**
     * UPDATE OR ABORT adapter keyed by doctorId; a constraint conflict aborts the statement
     * instead of replacing rows.
     */
    private final EntityDeletionOrUpdateAdapter<Doctor> __updateAdapterOfDoctor;
    /**
     * Shared statement that empties the doctor table in one call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DoctorDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfDoctor = new EntityInsertionAdapter<Doctor>(database) {
            @Override
            protected String createQuery() {
                // Ten placeholders, one per column in this exact order; bind below must fill
                // indexes 1 to 10 in the same order, or values land in the wrong columns.
                return "INSERT OR REPLACE INTO `doctor` (`doctorId`,`avatar`,`name`,`title`,`workplace`,`goodAt`,`intro`,`scores`,`count`,`pid`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Doctor entity) {
                // Primitive columns (doctorId, title, scores, count, pid) bind directly with
                // bindLong; only the String columns need a null check, and a null String is stored
                // as SQL NULL rather than passed to bindString.
                statement.bindLong(1, entity.getDoctorId());
                if (entity.getAvatar() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAvatar());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                statement.bindLong(4, entity.getTitle());
                if (entity.getWorkplace() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getWorkplace());
                }
                if (entity.getGoodAt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getGoodAt());
                }
                if (entity.getIntro() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getIntro());
                }
                statement.bindLong(8, entity.getScores());
                statement.bindLong(9, entity.getCount());
                statement.bindLong(10, entity.getPid());
            }
        };
        this.__updateAdapterOfDoctor = new EntityDeletionOrUpdateAdapter<Doctor>(database) {
            @Override
            protected String createQuery() {
                // Indexes 1 to 10 set every column, including doctorId itself, and index 11
                // selects the row, so the matched row is the one whose doctorId equals the
                // entity's current doctorId.
                return "UPDATE OR ABORT `doctor` SET `doctorId` = ?,`avatar` = ?,`name` = ?,`title` = ?,`workplace` = ?,`goodAt` = ?,`intro` = ?,`scores` = ?,`count` = ?,`pid` = ? WHERE `doctorId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Doctor entity) {
                statement.bindLong(1, entity.getDoctorId());
                if (entity.getAvatar() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAvatar());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                statement.bindLong(4, entity.getTitle());
                if (entity.getWorkplace() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getWorkplace());
                }
                if (entity.getGoodAt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getGoodAt());
                }
                if (entity.getIntro() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getIntro());
                }
                statement.bindLong(8, entity.getScores());
                statement.bindLong(9, entity.getCount());
                statement.bindLong(10, entity.getPid());
                // WHERE clause key
                statement.bindLong(11, entity.getDoctorId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Unconditional delete with no arguments, so one compiled statement can be shared
                // by every caller.
                return "DELETE FROM doctor";
            }
        };
    }

    // Type converters this DAO needs; there are none.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertDoctors(final Doctor[] doctors, Continuation continuation) {
        // The true flag marks this as a transactional write; the Callable still opens its own
        // transaction so the whole array is inserted as one unit.
        return CoroutinesRoom.execute(this.__db, true, new Callable<w_2>() {
            @Override
            public w_2 call() {
                __db.beginTransaction();
                try {
                    // Binds and executes each Doctor in turn on the same compiled statement; an
                    // empty array executes nothing and commits an empty transaction.
                    __insertionAdapterOfDoctor.insert(doctors);
                    // Reached only when every insert succeeded; if insert throws, endTransaction
                    // in the finally block runs without this mark and rolls back all rows of this
                    // call.
                    __db.setTransactionSuccessful();
                    // The completion value is the w_2.a constant, not any row data.
                    return w_2.a;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getDoctorById(int doctorId, Continuation continuation) {
        // Acquires a pooled query with one argument slot; it must be released exactly once, which
        // the finally block below does.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from doctor where doctorId = ? ", 1);
        query.bindLong(1, doctorId);
        // Signal handed to CoroutinesRoom.execute alongside the Callable for this read.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag marks this as a read that needs no transaction.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<Doctor>() {
            @Override
            public Doctor call() {
                Doctor doctor = null;
                // The third argument false asks DBUtil for no in-memory copy of the cursor.
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    // Each column index is looked up by name once before any row is read; a
                    // missing column throws here instead of reading the wrong data.
                    int columnIndexOfDoctorId = CursorUtil.getColumnIndexOrThrow(cursor, "doctorId");
                    int columnIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int columnIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndexOfWorkplace = CursorUtil.getColumnIndexOrThrow(cursor, "workplace");
                    int columnIndexOfGoodAt = CursorUtil.getColumnIndexOrThrow(cursor, "goodAt");
                    int columnIndexOfIntro = CursorUtil.getColumnIndexOrThrow(cursor, "intro");
                    int columnIndexOfScores = CursorUtil.getColumnIndexOrThrow(cursor, "scores");
                    int columnIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    int columnIndexOfPid = CursorUtil.getColumnIndexOrThrow(cursor, "pid");
                    // Only the first row is read, as doctorId is matched for equality; with no
                    // match, doctor stays null and the caller receives null.
                    if (cursor.moveToFirst()) {
                        // Integer columns are read without a null check, matching the bindLong
                        // writes above, while each String column checks isNull first so a stored
                        // NULL comes back as null.
                        int id = cursor.getInt(columnIndexOfDoctorId);
                        String avatar = cursor.isNull(columnIndexOfAvatar) ? null : cursor.getString(columnIndexOfAvatar);
                        String name = cursor.isNull(columnIndexOfName) ? null : cursor.getString(columnIndexOfName);
                        int title = cursor.getInt(columnIndexOfTitle);
                        String workplace = cursor.isNull(columnIndexOfWorkplace) ? null : cursor.getString(columnIndexOfWorkplace);
                        String goodAt = cursor.isNull(columnIndexOfGoodAt) ? null : cursor.getString(columnIndexOfGoodAt);
                        String intro = cursor.isNull(columnIndexOfIntro) ? null : cursor.getString(columnIndexOfIntro);
                        int scores = cursor.getInt(columnIndexOfScores);
                        int count = cursor.getInt(columnIndexOfCount);
                        int pid = cursor.getInt(columnIndexOfPid);
                        // Arguments follow the Doctor constructor's parameter order; swapping two
                        // int columns here would still compile and silently mix up values.
                        doctor = new Doctor(id, avatar, name, title, workplace, goodAt, intro, scores, count, pid);
                    }
                } finally {
                    // Runs even when mapping throws, so the cursor is closed and the pooled query
                    // returned in every case.
                    cursor.close();
                    query.release();
                }
                return doctor;
            }
        }, continuation);
    }
}
