/*
 * Room DAO for dm_user rows, each holding a numeric id and a chat UUID stored as text. A shared
 * IdAdapter turns a ChatId into a String when binding writes and turns the String back into a
 * ChatId when reading. Each insert or update runs in its own transaction through adapters prepared
 * in the constructor. updateWithCheck and insertOrUpdate put the superclass logic inside one
 * transaction. getAll and getAllDMUsers run the same SELECT and map rows identically.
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

import com.syrivan.models.ChatId;
import com.syrivan.serialization.IdAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DMUserDao_Impl extends DMUserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DMUser> __insertionAdapterOfDMUser;

  private final EntityDeletionOrUpdateAdapter<DMUser> __updateAdapterOfDMUser;

  // One converter instance serves both statement adapters and both read methods.
  private final IdAdapter __idAdapter = new IdAdapter();

  public DMUserDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDMUser = new EntityInsertionAdapter<DMUser>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0. For example, a DMUser with id 0 is
        // inserted with _dm_user_id NULL, and SQLite assigns a fresh rowid when that column is an
        // INTEGER PRIMARY KEY. OR IGNORE skips rows that hit a constraint.
        return "INSERT OR IGNORE INTO `dm_user` (`_dm_user_id`,`chat_uuid`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final DMUser entity) {
        stmt.bindLong(1, entity.getId());
        final String _tmp;
        // If the converter returns null, the value is bound with bindNull, because Android's
        // bindString rejects null.
        _tmp = __idAdapter.chatIdToString(entity.getChatUuid());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__updateAdapterOfDMUser = new EntityDeletionOrUpdateAdapter<DMUser>(__db) {
      @Override
      public String createQuery() {
        // The row is matched by _dm_user_id alone, so an update rewrites chat_uuid for the row
        // that has the entity's id.
        return "UPDATE OR ABORT `dm_user` SET `_dm_user_id` = ?,`chat_uuid` = ? WHERE `_dm_user_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final DMUser entity) {
        stmt.bindLong(1, entity.getId());
        final String _tmp;
        _tmp = __idAdapter.chatIdToString(entity.getChatUuid());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Slot 3 is the WHERE key, taken from the same entity's id as slot 1.
        stmt.bindLong(3, entity.getId());
      }
    };
  }

  @Override
  public long insert(final DMUser entity) {
    // Room throws if this blocking call is made inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row, which is the generated id when the entity's id was
      // 0 and the key column is its rowid. Returns -1 when OR IGNORE skipped the row.
      final long _result = __insertionAdapterOfDMUser.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends DMUser> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields one id per entity in list order, with -1 for each skipped entity. The whole batch
      // commits or rolls back together.
      final List<Long> _result = __insertionAdapterOfDMUser.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DMUser entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose id matches no row changes nothing and raises no error.
      __updateAdapterOfDMUser.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends DMUser> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated in turn within one transaction, so a constraint failure on any
      // entity rolls back all of them.
      __updateAdapterOfDMUser.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWithCheck(final List<? extends DMUser> entityList) {
    __db.beginTransaction();
    try {
      // DAO calls made by the superclass logic join this transaction, so they commit or roll back
      // as one unit.
      super.updateWithCheck(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final DMUser... entity) {
    __db.beginTransaction();
    try {
      // All varargs entities are processed under this single transaction.
      super.insertOrUpdate(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DMUser> getAll() {
    final String _sql = "SELECT * from dm_user";
    // Zero bind arguments. The pooled statement is returned in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if a column is missing, instead of reading from index -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_dm_user_id");
      final int _cursorIndexOfChatUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_uuid");
      final List<DMUser> _result = new ArrayList<DMUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DMUser _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final ChatId _tmpChatUuid;
        final String _tmp;
        // A NULL chat_uuid reaches the converter as a Java null, and whatever fromString returns
        // for null becomes the row's ChatId.
        if (_cursor.isNull(_cursorIndexOfChatUuid)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfChatUuid);
        }
        _tmpChatUuid = __idAdapter.fromString(_tmp);
        _item = new DMUser(_tmpId,_tmpChatUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DMUser> getAllDMUsers() {
    // Selects every row of dm_user, as getAll does, so both methods return equal lists for the
    // same table contents.
    final String _sql = "SELECT * FROM dm_user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_dm_user_id");
      final int _cursorIndexOfChatUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_uuid");
      final List<DMUser> _result = new ArrayList<DMUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DMUser _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final ChatId _tmpChatUuid;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfChatUuid)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfChatUuid);
        }
        // Same text-to-ChatId conversion as in getAll, so null handling matches between the two
        // readers.
        _tmpChatUuid = __idAdapter.fromString(_tmp);
        _item = new DMUser(_tmpId,_tmpChatUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // IdAdapter is created directly by this class, so no converter classes have to be supplied from
  // outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
