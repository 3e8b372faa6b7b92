/*
 * Implements the message DAO over Room's RoomDatabase with fixed SQL: two statement adapters write
 * Message rows, and two queries read them back through one cursor mapper. Inserts and updates
 * share __bindMessage, so both statements bind the same twelve parameters in the same order, and
 * the update adds its WHERE key as a thirteenth. Each write method runs in its own transaction,
 * which commits only if the work returns without throwing. The two methods that delegate to the
 * base DAO wrap all of that work in one transaction. Reads turn the stored sending status and
 * serialized message back through SendbirdAdapter, the same adapter the writes use.
 */
package com.syrivan.database.chat;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrivan.serialization.SendbirdAdapter;
import com.sendbird.android.BaseMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This DAO stores Message rows in the message table, keyed by _message_id, with the columns that
 * ChannelDao_Impl reads back. The sending status is stored as its SDK value and the SDK message as
 * Base64 text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl extends MessageDao {
  // The database that every statement and transaction of this DAO runs against; both adapters are
  // built over it.
  private final RoomDatabase __db;

  // Insert statement that every insert call reuses.
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  // Update statement keyed by _message_id, reused by both update methods.
  private final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

  // Builds both statement adapters once, so every insert and update goes through the same two
  // statements.
  public MessageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // A zero id is bound as NULL through nullif, so SQLite assigns a fresh row id.
        return "INSERT OR IGNORE INTO `message` (`_message_id`,`message_id`,`message`,`sending_status`,`sender`,`channel_url`,`created_at`,`updated_at`,`data`,`error_code`,`is_operator_message`,`serialized_data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Both statements bind through __bindMessage, so their column order cannot drift apart.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final Message entity) {
        __bindMessage(stmt, entity);
      }
    };
    this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `message` SET `_message_id` = ?,`message_id` = ?,`message` = ?,`sending_status` = ?,`sender` = ?,`channel_url` = ?,`created_at` = ?,`updated_at` = ?,`data` = ?,`error_code` = ?,`is_operator_message` = ?,`serialized_data` = ? WHERE `_message_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Message entity) {
        __bindMessage(stmt, entity);
        // Parameter 13 is the WHERE key, the same id as parameter 1.
        stmt.bindLong(13, entity.getId());
      }
    };
  }

  /** Binds the message's twelve columns to parameters 1 to 12. */
  private void __bindMessage(final SupportSQLiteStatement stmt, final Message entity) {
    // The row key is bound as given. In an insert, an id of 0 lets SQLite pick the key, and a
    // non-zero id that conflicts with a stored row makes OR IGNORE drop the row.
    stmt.bindLong(1, entity.getId());
    stmt.bindLong(2, entity.getMessageId());
    __bindString(stmt, 3, entity.getMessage());
    // The SDK sending status is stored as the string SendbirdAdapter gives for it. Reads turn it
    // back with stringToSendingStatus, so the two conversions must stay matched.
    __bindString(stmt, 4, SendbirdAdapter.sendingStatusToString(entity.getSendingStatus()));
    __bindString(stmt, 5, entity.getSender());
    __bindString(stmt, 6, entity.getChannelUrl());
    stmt.bindLong(7, entity.getCreatedAt());
    stmt.bindLong(8, entity.getUpdatedAt());
    __bindString(stmt, 9, entity.getData());
    stmt.bindLong(10, entity.getErrorCode());
    // Booleans are stored as 1 or 0, and the reader treats any non-zero value as true: true is
    // bound as 1 and reads back as true.
    stmt.bindLong(11, entity.isOperatorMessage() ? 1 : 0);
    // The whole SDK message is kept as text, so a read can rebuild it with stringToBaseMessage.
    __bindString(stmt, 12, SendbirdAdapter.baseMessageToString(entity.getSerializedData()));
  }

  private void __bindString(final SupportSQLiteStatement stmt, final int index, final String value) {
    // A null string becomes SQL NULL, because bindString does not accept null.
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public long insert(final Message entity) {
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is SQLite's row id for the inserted row; for an entity with id 0, this is the
      // key SQLite chose.
      final long _result = __insertionAdapterOfMessage.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached. If the insert throws,
      // its work is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Message> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, and the returned ids follow the list's
      // order.
      final List<Long> _result = __insertionAdapterOfMessage.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Message entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches on _message_id. A message whose id has no stored row changes nothing and raises no
      // error.
      __updateAdapterOfMessage.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Message> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same update statement runs for each message in turn, all under this one transaction.
      __updateAdapterOfMessage.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWithCheck(final List<? extends Message> entityList) {
    // The base class's check-and-update runs inside this transaction, so its reads and writes
    // commit together, or not at all if it throws.
    __db.beginTransaction();
    try {
      super.updateWithCheck(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final Message... entity) {
    // Every message passed goes through the base class's insert-or-update in one transaction, and
    // if any step throws, none of them is kept.
    __db.beginTransaction();
    try {
      super.insertOrUpdate(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Message> getAll() {
    // One row per message_id: rows that share it are the same message.
    final String _sql = "SELECT * FROM message GROUP BY message_id";
    // acquire takes the number of placeholders, which is 0 for this SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryList(_statement);
  }

  @Override
  public List<Message> getMessagesFromChannel(final String channelUrl) {
    final String _sql = "SELECT * FROM message WHERE channel_url = ? GROUP BY message_id";
    // One placeholder, for the channel url.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null url binds NULL. In SQL, channel_url = NULL matches no row, so the result is an empty
    // list.
    if (channelUrl == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, channelUrl);
    }
    return __queryList(_statement);
  }

  /** Every row of the bound statement as a Message. */
  private List<Message> __queryList(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. If a column is absent from the
      // result, getColumnIndexOrThrow throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_message_id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfSendingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_status");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
      final int _cursorIndexOfIsOperatorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_operator_message");
      final int _cursorIndexOfSerializedData = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_data");
      // The list is sized to the row count, so it never needs to grow.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BaseMessage.SendingStatus _tmpSendingStatus = SendbirdAdapter.stringToSendingStatus(_cursor.getString(_cursorIndexOfSendingStatus));
        final String _tmpSerializedData = _cursor.isNull(_cursorIndexOfSerializedData) ? null : _cursor.getString(_cursorIndexOfSerializedData);
        // The constructor arguments follow the table's column order, the same order __bindMessage
        // binds them in.
        _result.add(new Message(
            _cursor.getLong(_cursorIndexOfId),
            _cursor.getLong(_cursorIndexOfMessageId),
            _cursor.getString(_cursorIndexOfMessage),
            _tmpSendingStatus,
            _cursor.getString(_cursorIndexOfSender),
            _cursor.getString(_cursorIndexOfChannelUrl),
            _cursor.getLong(_cursorIndexOfCreatedAt),
            _cursor.getLong(_cursorIndexOfUpdatedAt),
            _cursor.getString(_cursorIndexOfData),
            _cursor.getInt(_cursorIndexOfErrorCode),
            _cursor.getInt(_cursorIndexOfIsOperatorMessage) != 0,
            SendbirdAdapter.stringToBaseMessage(_tmpSerializedData)));
      }
      return _result;
    } finally {
      // The cursor is closed and the statement is handed back to Room's pool, even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Room asks for the type converters this DAO needs. The list is empty because the
  // SendbirdAdapter conversions are called directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
