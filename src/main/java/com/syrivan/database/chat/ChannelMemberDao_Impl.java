/*
 * Room DAO for channel_member rows, each pairing a channel id with a DM user id. The insert and
 * update statements are prepared once in the constructor by adapters. Every write method runs
 * inside its own transaction, which commits only if setTransactionSuccessful is reached, so an
 * exception rolls the write back. updateWithCheck and insertOrUpdate put the superclass logic
 * inside one transaction. getAll maps each row of a cursor back to a ChannelMember.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelMemberDao_Impl extends ChannelMemberDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChannelMember> __insertionAdapterOfChannelMember;

  private final EntityDeletionOrUpdateAdapter<ChannelMember> __updateAdapterOfChannelMember;

  public ChannelMemberDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelMember = new EntityInsertionAdapter<ChannelMember>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR IGNORE, a row that breaks a constraint, such as a duplicate key, is
        // skipped instead of throwing.
        return "INSERT OR IGNORE INTO `channel_member` (`channel_id`,`dm_user_id`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ChannelMember entity) {
        // Bind slots are 1-based and follow the column order in the query: 1 is channel_id and 2
        // is dm_user_id.
        stmt.bindLong(1, entity.getChannelId());
        stmt.bindLong(2, entity.getDmUserId());
      }
    };
    this.__updateAdapterOfChannelMember = new EntityDeletionOrUpdateAdapter<ChannelMember>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, and the enclosing transaction then rolls
        // back.
        return "UPDATE OR ABORT `channel_member` SET `channel_id` = ?,`dm_user_id` = ? WHERE `channel_id` = ? AND `dm_user_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ChannelMember entity) {
        stmt.bindLong(1, entity.getChannelId());
        stmt.bindLong(2, entity.getDmUserId());
        // Slots 3 and 4 fill the WHERE clause from the same entity, so the row is found by its own
        // channel_id and dm_user_id pair.
        stmt.bindLong(3, entity.getChannelId());
        stmt.bindLong(4, entity.getDmUserId());
      }
    };
  }

  @Override
  public long insert(final ChannelMember entity) {
    // Room throws here if this blocking call is made inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when OR IGNORE skipped the row.
      final long _result = __insertionAdapterOfChannelMember.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends ChannelMember> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields one id per entity in list order, with -1 for each skipped row, and the whole list
      // commits or rolls back together.
      final List<Long> _result = __insertionAdapterOfChannelMember.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChannelMember entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity that matches no row changes nothing and raises no error.
      __updateAdapterOfChannelMember.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends ChannelMember> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChannelMember.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWithCheck(final List<? extends ChannelMember> entityList) {
    __db.beginTransaction();
    try {
      // DAO calls made by the superclass logic join this outer transaction, so all of its steps
      // commit or roll back as one.
      super.updateWithCheck(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final ChannelMember... entity) {
    __db.beginTransaction();
    try {
      // All entities in the varargs array are handled inside this single transaction.
      super.insertOrUpdate(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ChannelMember> getAll() {
    final String _sql = "SELECT * from channel_member";
    // Zero bind arguments. The pooled statement is returned in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the column is missing from the result set instead of returning -1.
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfDmUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "dm_user_id");
      // The list is presized to the row count so it does not have to grow while filling.
      final List<ChannelMember> _result = new ArrayList<ChannelMember>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChannelMember _item;
        final long _tmpChannelId;
        _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
        final long _tmpDmUserId;
        _tmpDmUserId = _cursor.getLong(_cursorIndexOfDmUserId);
        _item = new ChannelMember(_tmpChannelId,_tmpDmUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Both columns are plain longs, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
