/*
 * Stores and reads chat channel rows in a local SQLite database through Room, turning each row
 * into a Channel whose channel object is kept as text in serialized_data. The constructor builds
 * three reusable statement adapters for insert, delete and update, all tied to the same
 * RoomDatabase. Each write method wraps its adapter call in a transaction that commits only if the
 * call returns normally. Read methods acquire a pooled query, bind its arguments, walk the cursor
 * to build Channel objects, and close the cursor and release the query in a finally block. Two
 * join queries fold their rows into a Channel-keyed map, pairing channels with friends or with
 * their newest stored message.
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

import com.syrivan.database.core.Friend;
import com.syrivan.models.AstroSign;
import com.syrivan.models.ChatId;
import com.syrivan.models.EntityId;
import com.syrivan.models.UserId;
import com.syrivan.serialization.IdAdapter;
import com.syrivan.serialization.SendbirdAdapter;
import com.sendbird.android.BaseChannel;
import com.sendbird.android.BaseMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl extends ChannelDao {
  // The single database handle every method uses both to open transactions and to run queries; the
  // three adapters below are bound to it as well.
  private final RoomDatabase __db;

  // Converts between the id wrapper types (ChatId, UserId, EntityId) and the strings, longs and
  // ints stored in columns; one instance is created here and reused for every row.
  private final IdAdapter __idAdapter = new IdAdapter();

  // Reusable insert statement; Room's adapter prepares the SQL once and rebinds it for each
  // Channel passed in.
  private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;

  // Deletes by primary key only, so only the id of the passed Channel matters.
  private final EntityDeletionOrUpdateAdapter<Channel> __deletionAdapterOfChannel;

  // Rewrites every column of the row whose key matches the Channel's id.
  private final EntityDeletionOrUpdateAdapter<Channel> __updateAdapterOfChannel;

  // Only builds the adapters; no SQL runs until a method is called. Each bind must fill
  // placeholders in the same order as its createQuery text, because placeholder indexes are
  // positional and start at 1.
  public ChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips a row that conflicts with an existing one instead of failing, and
        // nullif(?, 0) binds an id of 0 as NULL, so a Channel not yet given a key does not try to
        // insert the literal key 0. Example: id 0 is sent as NULL, id 12 is sent as 12.
        return "INSERT OR IGNORE INTO `channel` (`_channel_id`,`channel_url`,`unread_message_count`,`serialized_data`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        // Placeholder 1 is the argument of nullif, so the raw id is bound here even when it is 0.
        stmt.bindLong(1, value.getId());
        // A null channel URL is written as SQL NULL, since bindString cannot take null.
        if (value.getChannelUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelUrl());
        }
        stmt.bindLong(3, value.getUnreadMessageCount());
        // The BaseChannel object is stored as text; when the converter returns null the column is
        // written as SQL NULL.
        final String _tmp = SendbirdAdapter.baseChannelToString(value.getSerializedData());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        // Only the key is compared, so the other fields of the passed Channel need not match the
        // stored row.
        return "DELETE FROM `channel` WHERE `_channel_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement and throws on a constraint conflict. The WHERE
        // clause uses the same id as the SET, so the key is rewritten to its current value, and a
        // Channel whose id has no row changes nothing.
        return "UPDATE OR ABORT `channel` SET `_channel_id` = ?,`channel_url` = ?,`unread_message_count` = ?,`serialized_data` = ? WHERE `_channel_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        stmt.bindLong(1, value.getId());
        if (value.getChannelUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelUrl());
        }
        stmt.bindLong(3, value.getUnreadMessageCount());
        final String _tmp = SendbirdAdapter.baseChannelToString(value.getSerializedData());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // Placeholder 5 feeds the WHERE clause; it must carry the same id as placeholder 1 so the
        // row keeps its key.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  // Returns the new row id, or -1 when INSERT OR IGNORE skipped the row because it conflicts with
  // an existing one.
  @Override
  public long insert(final Channel channel) {
    // Room checks that the caller is not inside a suspending transaction, which this blocking call
    // could not take part in, and throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfChannel.insertAndReturnId(channel);
      // Marking success before endTransaction is what commits; if insertAndReturnId throws, this
      // line is skipped and the finally block ends the transaction as a rollback.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one id per input channel in input order, with -1 for each one skipped as a conflict;
  // for example two channels where the second clashes give [newId, -1]. All inserts share one
  // transaction, so an exception midway undoes the earlier ones too.
  @Override
  public List<Long> insert(final List<? extends Channel> channels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfChannel.insertAndReturnIdsList(channels);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deleting a Channel whose id has no row is not an error; the affected-row count returned by
  // handle is discarded.
  @Override
  public void deleteChannel(final Channel channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChannel.handle(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A Channel with no matching row leaves the table unchanged without error; a constraint conflict
  // throws out of handle and the transaction rolls back.
  @Override
  public void update(final Channel channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChannel.handle(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each channel gets its own UPDATE, all inside one transaction, so if any of them aborts with an
  // exception none of the earlier updates in the list are kept.
  @Override
  public void update(final List<? extends Channel> channels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChannel.handleMultiple(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass's logic inside this transaction, so whatever it writes through this
  // database commits together, or is rolled back if it throws.
  @Override
  public void updateWithCheck(final List<? extends Channel> channels) {
    __db.beginTransaction();
    try {
      super.updateWithCheck(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same wrapping as updateWithCheck; even with no channels passed the transaction is opened and,
  // if the superclass returns normally, committed.
  @Override
  public void insertOrUpdate(final Channel... channels) {
    __db.beginTransaction();
    try {
      super.insertOrUpdate(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads every row with no ORDER BY, so the list follows whatever order SQLite returns; an empty
  // table gives an empty list, never null.
  @Override
  public List<Channel> getAll() {
    final String _sql = "SELECT * from channel";
    // Takes a pooled query with zero argument slots; release() in the finally block hands it back
    // so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not first copied into memory, and null means no cancellation
    // signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop; getColumnIndexOrThrow throws if
      // the result lacks one of these columns, so a schema change surfaces here rather than as
      // misread data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_channel_id");
      final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_message_count");
      final int _cursorIndexOfSerializedData = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_data");
      // getCount() sizes the list up front so adding each row does not make it regrow.
      final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _item_id;
        _item_id = _cursor.getLong(_cursorIndexOfId);
        final String _item_channelUrl;
        // channel_url can be NULL in the table, so the check keeps null for it instead of reading
        // the column as a string.
        if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
          _item_channelUrl = null;
        } else {
          _item_channelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
        }
        final int _item_unreadMessageCount;
        _item_unreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
        final BaseChannel _item_serializedData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSerializedData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSerializedData);
        }
        // A NULL serialized_data column reaches the converter as null; what the channel object
        // becomes then is decided by SendbirdAdapter.
        _item_serializedData = SendbirdAdapter.stringToBaseChannel(_tmp);
        final Channel _item = new Channel(_item_id,_item_channelUrl,_item_unreadMessageCount,_item_serializedData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even if building a
      // Channel throws.
      _cursor.close();
      _statement.release();
    }
  }

  // A null channelUrl binds NULL, and since channel_url = NULL is never true in SQL, the result is
  // then an empty list rather than the rows whose URL is NULL.
  @Override
  public List<Channel> getChannelsWithChannelUrl(final String channelUrl) {
    final String _sql = "SELECT * from channel WHERE channel_url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelUrl);
    }
    // The query runs on the calling thread, outside any transaction, right after its single
    // argument is bound.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_channel_id");
      final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_message_count");
      final int _cursorIndexOfSerializedData = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_data");
      final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _item_id;
        _item_id = _cursor.getLong(_cursorIndexOfId);
        final String _item_channelUrl;
        if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
          _item_channelUrl = null;
        } else {
          _item_channelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
        }
        final int _item_unreadMessageCount;
        _item_unreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
        final BaseChannel _item_serializedData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSerializedData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSerializedData);
        }
        _item_serializedData = SendbirdAdapter.stringToBaseChannel(_tmp);
        final Channel _item = new Channel(_item_id,_item_channelUrl,_item_unreadMessageCount,_item_serializedData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Channel getChannelWithChannelUrl(final String channelUrl) {
    // LIMIT 1 with no ORDER BY: when several rows share the URL, which one is returned is left to
    // SQLite. A null channelUrl matches no row, for the same reason as in
    // getChannelsWithChannelUrl.
    final String _sql = "SELECT * from channel WHERE channel_url = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_channel_id");
      final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_message_count");
      final int _cursorIndexOfSerializedData = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_data");
      final Channel _result;
      // moveToFirst is false on an empty result, so a URL with no row yields null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpChannelUrl;
        if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
          _tmpChannelUrl = null;
        } else {
          _tmpChannelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
        }
        final int _tmpUnreadMessageCount;
        _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
        final BaseChannel _tmpSerializedData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSerializedData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSerializedData);
        }
        _tmpSerializedData = SendbirdAdapter.stringToBaseChannel(_tmp);
        _result = new Channel(_tmpId,_tmpChannelUrl,_tmpUnreadMessageCount,_tmpSerializedData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same query and row mapping as getAll; both return every stored channel in SQLite's order.
  @Override
  public List<Channel> getAllChannels() {
    final String _sql = "SELECT * FROM channel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_channel_id");
      final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_message_count");
      final int _cursorIndexOfSerializedData = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_data");
      final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _item_id;
        _item_id = _cursor.getLong(_cursorIndexOfId);
        final String _item_channelUrl;
        if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
          _item_channelUrl = null;
        } else {
          _item_channelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
        }
        final int _item_unreadMessageCount;
        _item_unreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
        final BaseChannel _item_serializedData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSerializedData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSerializedData);
        }
        _item_serializedData = SendbirdAdapter.stringToBaseChannel(_tmp);
        final Channel _item = new Channel(_item_id,_item_channelUrl,_item_unreadMessageCount,_item_serializedData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Joins each channel through channel_member and dm_user to the friend rows sharing a chat_uuid,
  // then folds the flat rows into a map from channel to its friends. Because every join is inner,
  // a channel with no matching friend produces no row and is absent from the map. Example: a
  // channel with two members who are both friends gives two rows and one key mapped to a
  // two-element list.
  @Override
  public Map<Channel, List<Friend>> findChannelsWithFriends() {
    final String _sql = "SELECT * FROM channel INNER JOIN channel_member ON channel_member.channel_id = channel._channel_id INNER JOIN dm_user ON dm_user._dm_user_id = channel_member.dm_user_id JOIN friend ON friend.chat_uuid = dm_user.chat_uuid ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Channel and friend columns come from the same wide joined row; every index is resolved by
      // column name.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_channel_id");
      final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_message_count");
      final int _cursorIndexOfSerializedData = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_data");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_uuid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_entity_id");
      final int _cursorIndexOfProfilePhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_photo_url");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_uuid");
      final int _cursorIndexOfSunSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sun_sign");
      final int _cursorIndexOfSunSign_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rising_sign");
      final int _cursorIndexOfSunSign_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "moon_sign");
      // LinkedHashMap keeps keys in the order their first row arrives, so iterating the map
      // follows the cursor's row order.
      final Map<Channel, List<Friend>> _result = new LinkedHashMap<Channel, List<Friend>>();
      while(_cursor.moveToNext()) {
        final List<Friend> _item;
        final long _item_id;
        _item_id = _cursor.getLong(_cursorIndexOfId);
        final String _item_channelUrl;
        if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
          _item_channelUrl = null;
        } else {
          _item_channelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
        }
        final int _item_unreadMessageCount;
        _item_unreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
        final BaseChannel _item_serializedData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSerializedData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSerializedData);
        }
        _item_serializedData = SendbirdAdapter.stringToBaseChannel(_tmp);
        final Channel _tmpKey;
        // A new Channel is built for every row; rows for the same channel share one list only
        // because containsKey matches it against the earlier key through Channel's equals and
        // hashCode.
        _tmpKey = new Channel(_item_id,_item_channelUrl,_item_unreadMessageCount,_item_serializedData);
        if (_result.containsKey(_tmpKey)) {
          _item = _result.get(_tmpKey);
        } else {
          _item = new ArrayList<Friend>();
          _result.put(_tmpKey, _item);
        }
        // A Friend is added only when at least one of its columns is non-NULL; when all are NULL
        // the channel stays in the map with the list it already has, which may be empty.
        if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfEntityId) && _cursor.isNull(_cursorIndexOfProfilePhotoUrl) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfSunSign) && _cursor.isNull(_cursorIndexOfSunSign_1) && _cursor.isNull(_cursorIndexOfSunSign_2))) {
          final ChatId _tmpId;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfId_1);
          }
          // The chat_uuid text, possibly null, becomes a ChatId through the shared IdAdapter.
          _tmpId = __idAdapter.fromString(_tmp_1);
          final UserId _tmpUserId;
          final long _tmp_2;
          // user_id and, below, birth_entity_id are read as plain numbers with no NULL check and
          // then wrapped as UserId and EntityId.
          _tmp_2 = _cursor.getLong(_cursorIndexOfUserId);
          _tmpUserId = __idAdapter.longToUserId(_tmp_2);
          final String _tmpUsername;
          if (_cursor.isNull(_cursorIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          }
          final String _tmpDisplayName;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          }
          final EntityId _tmpEntityId;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfEntityId);
          _tmpEntityId = __idAdapter.intToEntityId(_tmp_3);
          final String _tmpProfilePhotoUrl;
          if (_cursor.isNull(_cursorIndexOfProfilePhotoUrl)) {
            _tmpProfilePhotoUrl = null;
          } else {
            _tmpProfilePhotoUrl = _cursor.getString(_cursorIndexOfProfilePhotoUrl);
          }
          final ChatId _tmpId_1;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfId_2)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfId_2);
          }
          _tmpId_1 = __idAdapter.fromString(_tmp_4);
          final AstroSign _tmpSunSign;
          // The three sign columns go through the enum mapper at the end of the class, which
          // returns null for a null string and throws for text it does not know.
          _tmpSunSign = __AstroSign_stringToEnum(_cursor.getString(_cursorIndexOfSunSign));
          final AstroSign _tmpRisingSign;
          _tmpRisingSign = __AstroSign_stringToEnum(_cursor.getString(_cursorIndexOfSunSign_1));
          final AstroSign _tmpMoonSign;
          _tmpMoonSign = __AstroSign_stringToEnum(_cursor.getString(_cursorIndexOfSunSign_2));
          final Friend _item_1;
          // Arguments follow the Friend constructor's order: user id, username, display name,
          // entity id, photo URL, chat id, then sun, rising and moon signs.
          _item_1 = new Friend(_tmpUserId,_tmpUsername,_tmpDisplayName,_tmpEntityId,_tmpProfilePhotoUrl,_tmpId,_tmpSunSign,_tmpRisingSign,_tmpMoonSign);
          _item.add(_item_1);
        }
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // For each channel, the correlated subquery finds the largest _message_id among messages with
  // the same channel_url, and the join keeps only that message row. Example: if a channel's
  // messages have ids 3, 7 and 5, only message 7 is joined. Channels with no message, or whose
  // channel_url is NULL, fail the join and are left out of the map.
  @Override
  public Map<Channel, List<Message>> findChannelsWithLastMessages() {
    final String _sql = "SELECT * FROM channel JOIN message messageA ON messageA.channel_url = channel.channel_url AND messageA._message_id = (SELECT MAX(_message_id) FROM message messageB WHERE messageB.channel_url = channel.channel_url)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_channel_id");
      final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_message_count");
      final int _cursorIndexOfSerializedData = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_data");
      final int _cursorIndexOfChannelUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
      final int _cursorIndexOfSerializedData_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_data");
      final int _cursorIndexOfChannelUrl_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
      final int _cursorIndexOfSerializedData_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_data");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_message_id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfSendingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sending_status");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfChannelUrl_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
      final int _cursorIndexOfIsOperatorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_operator_message");
      final int _cursorIndexOfSerializedData_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_data");
      // Insertion order is kept, and rows whose Channel keys compare equal are merged into one
      // list, as in findChannelsWithFriends.
      final Map<Channel, List<Message>> _result = new LinkedHashMap<Channel, List<Message>>();
      while(_cursor.moveToNext()) {
        final List<Message> _item;
        final long _item_id;
        _item_id = _cursor.getLong(_cursorIndexOfId);
        final String _item_channelUrl;
        if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
          _item_channelUrl = null;
        } else {
          _item_channelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
        }
        final int _item_unreadMessageCount;
        _item_unreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
        final BaseChannel _item_serializedData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSerializedData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSerializedData);
        }
        _item_serializedData = SendbirdAdapter.stringToBaseChannel(_tmp);
        final String _item_channelUrl_1;
        if (_cursor.isNull(_cursorIndexOfChannelUrl_1)) {
          _item_channelUrl_1 = null;
        } else {
          _item_channelUrl_1 = _cursor.getString(_cursorIndexOfChannelUrl_1);
        }
        final BaseChannel _item_serializedData_1;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSerializedData_1)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSerializedData_1);
        }
        _item_serializedData_1 = SendbirdAdapter.stringToBaseChannel(_tmp_1);
        final Channel _tmpKey;
        _tmpKey = new Channel(_item_id,_item_channelUrl,_item_unreadMessageCount,_item_serializedData);
        if (_result.containsKey(_tmpKey)) {
          _item = _result.get(_tmpKey);
        } else {
          _item = new ArrayList<Message>();
          _result.put(_tmpKey, _item);
        }
        // The Message is built only when at least one of the listed message columns in this row is
        // non-NULL.
        if (!(_cursor.isNull(_cursorIndexOfChannelUrl_2) && _cursor.isNull(_cursorIndexOfSerializedData_2) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfMessageText) && _cursor.isNull(_cursorIndexOfSendingStatus) && _cursor.isNull(_cursorIndexOfSender) && _cursor.isNull(_cursorIndexOfChannelUrl_3) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfData) && _cursor.isNull(_cursorIndexOfErrorCode) && _cursor.isNull(_cursorIndexOfIsOperatorMessage) && _cursor.isNull(_cursorIndexOfSerializedData_3))) {
          final String _item_channelUrl_2;
          if (_cursor.isNull(_cursorIndexOfChannelUrl_2)) {
            _item_channelUrl_2 = null;
          } else {
            _item_channelUrl_2 = _cursor.getString(_cursorIndexOfChannelUrl_2);
          }
          final BaseMessage _item_serializedData_2;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfSerializedData_2)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfSerializedData_2);
          }
          // Message payload text is decoded by stringToBaseMessage, the message counterpart of
          // stringToBaseChannel.
          _item_serializedData_2 = SendbirdAdapter.stringToBaseMessage(_tmp_2);
          final long _item_id_1;
          _item_id_1 = _cursor.getLong(_cursorIndexOfId_1);
          final long _item_messageId;
          _item_messageId = _cursor.getLong(_cursorIndexOfMessageId);
          final String _item_message;
          if (_cursor.isNull(_cursorIndexOfMessageText)) {
            _item_message = null;
          } else {
            _item_message = _cursor.getString(_cursorIndexOfMessageText);
          }
          final BaseMessage.SendingStatus _item_sendingStatus;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfSendingStatus)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfSendingStatus);
          }
          // sending_status text becomes a BaseMessage.SendingStatus through SendbirdAdapter; a
          // NULL column is passed on as null.
          _item_sendingStatus = SendbirdAdapter.stringToSendingStatus(_tmp_3);
          final String _item_sender;
          if (_cursor.isNull(_cursorIndexOfSender)) {
            _item_sender = null;
          } else {
            _item_sender = _cursor.getString(_cursorIndexOfSender);
          }
          final String _item_channelUrl_3;
          if (_cursor.isNull(_cursorIndexOfChannelUrl_3)) {
            _item_channelUrl_3 = null;
          } else {
            _item_channelUrl_3 = _cursor.getString(_cursorIndexOfChannelUrl_3);
          }
          final long _item_createdAt;
          _item_createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          final long _item_updatedAt;
          _item_updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          final String _item_data;
          if (_cursor.isNull(_cursorIndexOfData)) {
            _item_data = null;
          } else {
            _item_data = _cursor.getString(_cursorIndexOfData);
          }
          final int _item_errorCode;
          _item_errorCode = _cursor.getInt(_cursorIndexOfErrorCode);
          final boolean _item_isOperatorMessage;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsOperatorMessage);
          // SQLite has no boolean type, so the flag is stored as an integer: 0 reads as false, and
          // 1 or any other non-zero value reads as true.
          _item_isOperatorMessage = _tmp_4 != 0;
          final BaseMessage _item_serializedData_3;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfSerializedData_3)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfSerializedData_3);
          }
          _item_serializedData_3 = SendbirdAdapter.stringToBaseMessage(_tmp_5);
          final Message _item_1;
          // Arguments follow the Message constructor's order: row id, message id, text, sending
          // status, sender, channel URL, created and updated times, data, error code, operator
          // flag, then the message object.
          _item_1 = new Message(_item_id_1,_item_messageId,_item_message,_item_sendingStatus,_item_sender,_item_channelUrl_2,_item_createdAt,_item_updatedAt,_item_data,_item_errorCode,_item_isOperatorMessage,_item_serializedData_2);
          _item.add(_item_1);
        }
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The friend's ChatId is turned into text for the WHERE clause; if the adapter gives null, the
  // bound NULL matches no row and the list is empty. Only the channel columns of the joined rows
  // are read, so a channel appears once for each membership row that matches.
  @Override
  public List<Channel> findChannelsWithFriendId(final ChatId friendId) {
    final String _sql = "SELECT * FROM channel INNER JOIN channel_member ON channel_member.channel_id = channel._channel_id INNER JOIN dm_user ON dm_user._dm_user_id = channel_member.dm_user_id WHERE dm_user.chat_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __idAdapter.chatIdToString(friendId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_channel_id");
      final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_url");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_message_count");
      final int _cursorIndexOfSerializedData = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_data");
      final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _item_id;
        _item_id = _cursor.getLong(_cursorIndexOfId);
        final String _item_channelUrl;
        if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
          _item_channelUrl = null;
        } else {
          _item_channelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
        }
        final int _item_unreadMessageCount;
        _item_unreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
        final BaseChannel _item_serializedData;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSerializedData)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSerializedData);
        }
        _item_serializedData = SendbirdAdapter.stringToBaseChannel(_tmp_1);
        final Channel _item = new Channel(_item_id,_item_channelUrl,_item_unreadMessageCount,_item_serializedData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Adds up unread_message_count over all channels; for example counts 2, 0 and 5 give 7. An
  // aggregate without GROUP BY yields one row, whose value is NULL on an empty table; the 0 branch
  // covers a cursor that has no row at all.
  @Override
  public int getTotalUnreadMessageCount() {
    final String _sql = "SELECT SUM(unread_message_count) FROM channel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is the only column of the result; getInt reads the sum as a Java int.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // An empty list means no converter object has to be supplied to the database builder from
  // outside: IdAdapter is created in the field above and SendbirdAdapter is called through static
  // methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps stored sign names to AstroSign by exact, case-sensitive match: "Leo" gives AstroSign.Leo,
  // while "leo" or an empty string throws IllegalArgumentException. null maps to null, so a
  // missing value does not throw.
  private AstroSign __AstroSign_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch(_value) {
      case "Aries": return AstroSign.Aries;
      case "Taurus": return AstroSign.Taurus;
      case "Gemini": return AstroSign.Gemini;
      case "Cancer": return AstroSign.Cancer;
      case "Leo": return AstroSign.Leo;
      case "Virgo": return AstroSign.Virgo;
      case "Libra": return AstroSign.Libra;
      case "Scorpio": return AstroSign.Scorpio;
      case "Sagittarius": return AstroSign.Sagittarius;
      case "Capricorn": return AstroSign.Capricorn;
      case "Aquarius": return AstroSign.Aquarius;
      case "Pisces": return AstroSign.Pisces;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
