/*
 * Implements the friend DAO by binding Friend fields into fixed SQL and mapping cursor rows back
 * into Friend objects. One IdAdapter instance converts ids in both directions: the user id as a
 * long, the birth entity id as an int and the chat id as a string. Inserts and updates share
 * __bindFriend, so both statements list the nine columns in one order, and the update binds the
 * user id again as its key. The two single-friend lookups share __querySingle. Every read, getAll
 * included, builds each row through __entityCursorConverter_Friend.
 */
package com.syrivan.database.core;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrivan.models.AstroSign;
import com.syrivan.models.UserId;
import com.syrivan.serialization.IdAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This DAO stores Friend rows in the friend table, keyed by user_id. Signs are stored by their
 * enum names, ids by their values.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FriendDao_Impl extends FriendDao {
  // The database that all statements and transactions of this DAO use.
  private final RoomDatabase __db;

  // Converts the id types to and from their column values. The same instance serves both writes
  // and reads, so stored and looked-up values match.
  private final IdAdapter __idAdapter = new IdAdapter();

  private final EntityInsertionAdapter<Friend> __insertionAdapterOfFriend;

  private final EntityDeletionOrUpdateAdapter<Friend> __updateAdapterOfFriend;

  public FriendDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFriend = new EntityInsertionAdapter<Friend>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a friend whose user_id is stored already; the insert then reports -1.
        return "INSERT OR IGNORE INTO `friend` (`user_id`,`username`,`display_name`,`birth_entity_id`,`profile_photo_url`,`chat_uuid`,`sun_sign`,`rising_sign`,`moon_sign`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Friend entity) {
        __bindFriend(stmt, entity);
      }
    };
    // Writes every column of the row whose user_id matches the friend's.
    this.__updateAdapterOfFriend = new EntityDeletionOrUpdateAdapter<Friend>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `friend` SET `user_id` = ?,`username` = ?,`display_name` = ?,`birth_entity_id` = ?,`profile_photo_url` = ?,`chat_uuid` = ?,`sun_sign` = ?,`rising_sign` = ?,`moon_sign` = ? WHERE `user_id` = ?";
      }

      // Shares __bindFriend with the insert, so parameters 1 to 9 mean the same columns in both
      // statements.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final Friend entity) {
        __bindFriend(stmt, entity);
        // Parameter 10 is the WHERE key, the same id as parameter 1.
        stmt.bindLong(10, __idAdapter.userIdToLong(entity.getUserId()));
      }
    };
  }

  /** Binds the friend's nine columns to parameters 1 to 9. */
  private void __bindFriend(final SupportSQLiteStatement stmt, final Friend entity) {
    // user_id is stored as the long the adapter gives. The update's WHERE key and
    // getFriendWithUserId use the same conversion.
    stmt.bindLong(1, __idAdapter.userIdToLong(entity.getUserId()));
    // Nullable strings are bound as SQL NULL when absent.
    if (entity.getUsername() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, entity.getUsername());
    }
    if (entity.getDisplayName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, entity.getDisplayName());
    }
    // The entity id's int is widened to a long by bindLong and read back with getInt.
    stmt.bindLong(4, __idAdapter.entityIdToInt(entity.getEntityId()));
    if (entity.getProfilePhotoUrl() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, entity.getProfilePhotoUrl());
    }
    // A null chat id, or one the adapter turns into null, is stored as NULL, and
    // getFriendWithChatUuid can never match it.
    final String _tmp = __idAdapter.chatIdToString(entity.getChatUuid());
    if (_tmp == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmp);
    }
    // Each sign is bound by name. A null sign becomes NULL and reads back as null.
    __bindAstroSign(stmt, 7, entity.getSunSign());
    __bindAstroSign(stmt, 8, entity.getRisingSign());
    __bindAstroSign(stmt, 9, entity.getMoonSign());
  }

  private void __bindAstroSign(final SupportSQLiteStatement stmt, final int index, final AstroSign sign) {
    if (sign == null) {
      stmt.bindNull(index);
    } else {
      // name() gives the constant's exact name, and a read hands that name to valueOf. Renaming a
      // constant would therefore make rows already stored unreadable.
      stmt.bindString(index, sign.name());
    }
  }

  @Override
  public long insert(final Friend entity) {
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFriend.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // An exception skips setTransactionSuccessful, so endTransaction rolls the insert back.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Friend> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, and the ids follow its order.
      final List<Long> _result = __insertionAdapterOfFriend.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Friend entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A friend whose user_id has no row changes nothing. A constraint conflict aborts the
      // statement and throws, and the transaction is then rolled back.
      __updateAdapterOfFriend.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Friend> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update runs for each friend in turn, inside one transaction.
      __updateAdapterOfFriend.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWithCheck(final List<? extends Friend> entityList) {
    // The base class's check-and-update runs inside one transaction, which commits only if it
    // returns normally.
    __db.beginTransaction();
    try {
      super.updateWithCheck(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final Friend... entity) {
    // The base class's insert-or-update of every friend passed commits as one transaction, or not
    // at all if it throws.
    __db.beginTransaction();
    try {
      super.insertOrUpdate(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Friend> getAll() {
    final String _sql = "SELECT * FROM friend";
    // The SQL has no placeholders, so acquire is told 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each row becomes a Friend through the shared converter, which looks up the column indexes
      // again for every row.
      final List<Friend> _result = new ArrayList<Friend>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Friend(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Friend getFriendWithChatUuid(final String chatUuid) {
    final String _sql = "SELECT * FROM friend WHERE chat_uuid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null chat id binds NULL, and chat_uuid = NULL matches nothing in SQL, so the lookup
    // returns null.
    if (chatUuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, chatUuid);
    }
    return __querySingle(_statement);
  }

  @Override
  public Friend getFriendWithUserId(final UserId userId) {
    final String _sql = "SELECT * FROM friend WHERE user_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The user id is converted to its stored long exactly as __bindFriend writes it, so a stored
    // friend is found by the same value.
    _statement.bindLong(1, __idAdapter.userIdToLong(userId));
    return __querySingle(_statement);
  }

  /** The first row of the bound statement, or null when there is none. */
  private Friend __querySingle(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_Friend(_cursor) : null;
    } finally {
      // The cursor is closed and the pooled statement released even if conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  /** The Friend in the cursor's current row; a NULL id column reads as 0. */
  private Friend __entityCursorConverter_Friend(final Cursor _cursor) {
    // Each column is found by name for the row being read, and a column absent from the result
    // throws.
    final UserId _tmpUserId = __idAdapter.longToUserId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "user_id")));
    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
    final String _tmpUsername = _cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername);
    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
    final String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
    // This is the same int that __bindFriend widened to a long.
    final int _tmpEntityIdValue = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "birth_entity_id"));
    final int _cursorIndexOfProfilePhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_photo_url");
    final String _tmpProfilePhotoUrl = _cursor.isNull(_cursorIndexOfProfilePhotoUrl) ? null : _cursor.getString(_cursorIndexOfProfilePhotoUrl);
    final int _cursorIndexOfChatUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_uuid");
    final String _tmpChatUuid = _cursor.isNull(_cursorIndexOfChatUuid) ? null : _cursor.getString(_cursorIndexOfChatUuid);
    // The arguments follow the Friend constructor's order. The chat uuid string, which may be
    // null, goes back through the adapter's fromString.
    return new Friend(_tmpUserId, _tmpUsername, _tmpDisplayName, __idAdapter.intToEntityId(_tmpEntityIdValue),
        _tmpProfilePhotoUrl, __idAdapter.fromString(_tmpChatUuid),
        __AstroSign_stringToEnum(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "sun_sign"))),
        __AstroSign_stringToEnum(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "rising_sign"))),
        __AstroSign_stringToEnum(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "moon_sign"))));
  }

  // Room asks which type converters this DAO needs, and it reports none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Matching is exact: a sign is stored by its enum name.
  private AstroSign __AstroSign_stringToEnum(final String _value) {
    // A NULL sign column reads as a null sign.
    if (_value == null) {
      return null;
    }
    // valueOf throws IllegalArgumentException for a string that names no AstroSign constant, so
    // such a stored value makes the whole read fail.
    return AstroSign.valueOf(_value);
  }
}
