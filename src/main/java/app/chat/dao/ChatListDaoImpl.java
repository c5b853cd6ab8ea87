/*
 * Room data-access code for the chat_list table. The constructor builds three statement adapters
 * and one shared statement once, and the suspending write methods reuse them, each inside an
 * explicit transaction run through CoroutinesRoom. getChatList reads one row by (myId, showId)
 * into a ChatList, or null when none matches. The paging source lists a user's non-service chats
 * newest first and, for each loaded page, attaches the doctor whose doctorId equals the row's
 * showId. Doctor lookup gathers the distinct showIds first, then fills them with one IN query, or
 * in chunks when there are more than 999.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cc.rallatec.hardboiled.patient.room.entity.ChatList;
import cc.rallatec.hardboiled.patient.room.entity.ChatListWithInfo;
import cc.rallatec.hardboiled.patient.room.entity.Doctor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import w3.w_2;

public final class ChatListDaoImpl implements ChatListDao {
    private final RoomDatabase database;
    /**
     * Deletes by id only; the other columns of the passed ChatList are ignored.
     */
    private final EntityDeletionOrUpdateAdapter<ChatList> deleteAdapter;
    /**
     * Writes all seven columns; on a key conflict the existing row is replaced rather than the
     * insert failing.
     */
    private final EntityInsertionAdapter<ChatList> insertAdapter;
    /**
     * Rewrites every column of the row whose id matches; OR ABORT makes a constraint violation
     * fail the statement.
     */
    private final EntityDeletionOrUpdateAdapter<ChatList> updateAdapter;
    /**
     * Deletes every chat_list row with no arguments, so one compiled statement can be shared.
     */
    private final SharedSQLiteStatement clearStatement;

    public ChatListDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<ChatList>(roomDatabase) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `chat_list` (`id`,`myId`,`showId`,`isService`,`noReadCount`,`lastMessage`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, ChatList chatList) {
                // A null id is bound as SQL NULL rather than dereferenced.
                if (chatList.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, chatList.getId().longValue());
                }
                supportSQLiteStatement.bindLong(2, (long) chatList.getMyId());
                supportSQLiteStatement.bindLong(3, (long) chatList.getShowId());
                // Booleans are stored as 1 or 0; readers treat any non-zero value as true.
                supportSQLiteStatement.bindLong(4, chatList.isService() ? 1 : 0);
                supportSQLiteStatement.bindLong(5, (long) chatList.getNoReadCount());
                if (chatList.getLastMessage() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, chatList.getLastMessage());
                }
                supportSQLiteStatement.bindLong(7, chatList.getTimestamp());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ChatList>(roomDatabase) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `chat_list` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, ChatList chatList) {
                if (chatList.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, chatList.getId().longValue());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ChatList>(roomDatabase) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `chat_list` SET `id` = ?,`myId` = ?,`showId` = ?,`isService` = ?,`noReadCount` = ?,`lastMessage` = ?,`timestamp` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, ChatList chatList) {
                if (chatList.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, chatList.getId().longValue());
                }
                supportSQLiteStatement.bindLong(2, (long) chatList.getMyId());
                supportSQLiteStatement.bindLong(3, (long) chatList.getShowId());
                supportSQLiteStatement.bindLong(4, chatList.isService() ? 1 : 0);
                supportSQLiteStatement.bindLong(5, (long) chatList.getNoReadCount());
                if (chatList.getLastMessage() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, chatList.getLastMessage());
                }
                supportSQLiteStatement.bindLong(7, chatList.getTimestamp());
                // Parameter 8 feeds the WHERE clause, so the row is matched by its current id. A
                // null id binds NULL, and since id = NULL is never true, no row is updated and
                // that item adds 0 to the count.
                if (chatList.getId() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, chatList.getId().longValue());
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM chat_list";
            }
        };
    }

    @Override
    public Object updateChatLists(ChatList[] chatLists, Continuation<? super Integer> continuation) {
        // The true flag asks Room to run the work as a write transaction; the explicit begin/end
        // below makes all items commit or roll back together.
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                ChatListDaoImpl.this.database.beginTransaction();
                try {
                    // handleMultiple returns the total rows changed across the array. For example,
                    // three ChatLists of which two have ids already in the table give 2.
                    int count = ChatListDaoImpl.this.updateAdapter.handleMultiple(chatLists) + 0;
                    ChatListDaoImpl.this.database.setTransactionSuccessful();
                    return Integer.valueOf(count);
                } finally {
                    // Runs even when a statement throws; without setTransactionSuccessful having
                    // been reached, the transaction is rolled back.
                    ChatListDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertChatLists(ChatList[] chatLists, Continuation<? super w_2> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<w_2>() {
            @Override
            public w_2 call() {
                ChatListDaoImpl.this.database.beginTransaction();
                try {
                    // All rows go in through one transaction, so a failure part-way leaves none of
                    // them inserted.
                    ChatListDaoImpl.this.insertAdapter.insert(chatLists);
                    ChatListDaoImpl.this.database.setTransactionSuccessful();
                    // Nothing is returned to the caller beyond w_2.a.
                    return w_2.a;
                } finally {
                    ChatListDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteChatLists(ChatList[] chatLists, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                ChatListDaoImpl.this.database.beginTransaction();
                try {
                    // Items whose id is null or absent from the table add 0 to the count.
                    int count = ChatListDaoImpl.this.deleteAdapter.handleMultiple(chatLists) + 0;
                    ChatListDaoImpl.this.database.setTransactionSuccessful();
                    return Integer.valueOf(count);
                } finally {
                    ChatListDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getChatList(int myId, int showId, Continuation<? super ChatList> continuation) {
        // The query is acquired and bound before execution; it is released in the finally block
        // below, so the Callable must run only once.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from chat_list where myId=? and showId = ?  ", 2);
        statement.bindLong(1, (long) myId);
        statement.bindLong(2, (long) showId);
        // The false flag means a plain read outside a transaction; the cancellation signal lets
        // the query stop if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<ChatList>() {
            @Override
            public ChatList call() {
                ChatList chatList;
                Cursor cursor = DBUtil.query(ChatListDaoImpl.this.database, statement, false, null);
                try {
                    // Each lookup throws if the column is missing from the result, failing fast
                    // before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int myIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "myId");
                    int showIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showId");
                    int isServiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isService");
                    int noReadCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noReadCount");
                    int lastMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessage");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    // Only the first row is used; if several rows share the same myId and showId,
                    // the rest are ignored.
                    if (cursor.moveToFirst()) {
                        Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                        int chatMyId = cursor.getInt(myIdIndex);
                        int chatShowId = cursor.getInt(showIdIndex);
                        boolean service = cursor.getInt(isServiceIndex) != 0;
                        int noReadCount = cursor.getInt(noReadCountIndex);
                        String lastMessage = cursor.isNull(lastMessageIndex) ? null : cursor.getString(lastMessageIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        chatList = new ChatList(id, chatMyId, chatShowId, service, noReadCount, lastMessage, timestamp);
                    } else {
                        // No matching row yields null, not an exception.
                        chatList = null;
                    }
                    return chatList;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public PagingSource<Integer, ChatListWithInfo> getChatListPagingSource(int myId) {
        // Service chats are excluded, and newest messages come first by timestamp.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from chat_list where myId=? and isService = 0 order by timestamp desc ", 1);
        statement.bindLong(1, (long) myId);
        // Listing both tables means a change to either one invalidates the source, so the pages
        // reload when a doctor row changes as well as when a chat row does. Rows are converted one
        // page at a time through convertRows.
        return new LimitOffsetPagingSource<ChatListWithInfo>(statement, this.database, new String[]{"doctor", "chat_list"}) {
            @Override
            protected List<ChatListWithInfo> convertRows(Cursor cursor) {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int myIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "myId");
                int showIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showId");
                int isServiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isService");
                int noReadCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "noReadCount");
                int lastMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessage");
                int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                LongSparseArray<Doctor> doctors = new LongSparseArray<>();
                // First pass: collect each row's showId as a key with a null value. Repeated
                // showIds collapse into one key, so each doctor is fetched once.
                while (cursor.moveToNext()) {
                    doctors.put(cursor.getLong(showIdIndex), null);
                }
                // Rewinds before the second pass, because the first loop has already moved the
                // cursor past the last row.
                cursor.moveToPosition(-1);
                ChatListDaoImpl.this.fetchDoctorRelationship(doctors);
                // Sized from the row count, since exactly one result is added per row.
                List<ChatListWithInfo> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                    int chatMyId = cursor.getInt(myIdIndex);
                    int chatShowId = cursor.getInt(showIdIndex);
                    boolean service = cursor.getInt(isServiceIndex) != 0;
                    int noReadCount = cursor.getInt(noReadCountIndex);
                    String lastMessage = cursor.isNull(lastMessageIndex) ? null : cursor.getString(lastMessageIndex);
                    long timestamp = cursor.getLong(timestampIndex);
                    // The doctor is looked up again by showId; it stays null when no doctor row
                    // has that id.
                    result.add(new ChatListWithInfo(new ChatList(id, chatMyId, chatShowId, service, noReadCount, lastMessage, timestamp), doctors.get(cursor.getLong(showIdIndex))));
                }
                return result;
            }
        };
    }

    // Fills the given map (keyed by doctorId) with the matching doctor rows.
    private void fetchDoctorRelationship(LongSparseArray<Doctor> doctors) {
        // An empty map means no query at all.
        if (!doctors.isEmpty()) {
            // Keeps each query under SQLite's usual limit of 999 bound parameters. Room's
            // RelationUtil splits the map into smaller chunks and runs each chunk through
            // fetchDoctorBatch, which re-enters this method with a map small enough for the direct
            // path.
            if (doctors.size() > 999) {
                RelationUtil.recursiveFetchLongSparseArray(doctors, false, chunk -> fetchDoctorBatch(chunk));
                return;
            }
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("SELECT `doctorId`,`avatar`,`name`,`title`,`workplace`,`goodAt`,`intro`,`scores`,`count`,`pid` FROM `doctor` WHERE `doctorId` IN (");
            int size = doctors.size();
            // Adds one ? per key. For example, 3 keys give IN (?,?,?).
            StringUtil.appendPlaceholders(builder, size);
            builder.append(")");
            // The argument count must equal the placeholder count appended above.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
            int argIndex = 1;
            // SQL parameters are 1-based, so the keys at indexes 0..n-1 bind to 1..n.
            for (int i = 0; i < doctors.size(); i++) {
                statement.bindLong(argIndex, doctors.keyAt(i));
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.database, statement, false, null);
            try {
                // Unlike the OrThrow variant, this returns -1 for a missing column, and the map is
                // then left with its null values.
                int doctorIdIndex = CursorUtil.getColumnIndex(cursor, "doctorId");
                if (doctorIdIndex != -1) {
                    while (cursor.moveToNext()) {
                        long doctorId = cursor.getLong(doctorIdIndex);
                        // Only ids that were requested are written back, so rows that are not in
                        // the map are skipped.
                        if (doctors.containsKey(doctorId)) {
                            // Columns are read by position, matching the SELECT order: 0 doctorId,
                            // 1 avatar, 2 name, 3 title, 4 workplace, 5 goodAt, 6 intro, 7 scores,
                            // 8 count, 9 pid.
                            Doctor doctor = new Doctor(cursor.getInt(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.getInt(3), cursor.isNull(4) ? null : cursor.getString(4), cursor.isNull(5) ? null : cursor.getString(5), cursor.isNull(6) ? null : cursor.getString(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9));
                            doctors.put(doctorId, doctor);
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Adapter with the shape that the chunked fetch callback expects; it returns w_2.a after
     * filling the chunk.
     */
    private w_2 fetchDoctorBatch(LongSparseArray<Doctor> doctors) {
        fetchDoctorRelationship(doctors);
        return w_2.a;
    }

    /**
     * Returns the shared immutable empty list from Collections, so callers cannot add to it.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }
}
