/*
 * Stores and reads story read receipts in the story_read_receipt table through Room. Each write
 * runs in its own database transaction. On the way in, the two adapter fields turn user ids, media
 * ids and read timestamps into column values, and getAll turns them back into StoryReadReceipt
 * objects. Inserts skip conflicting rows, and updates pick their row by user id. insertOrUpdate
 * and updateWithCheck run the parent class's logic inside one transaction, so all its statements
 * commit or roll back together.
 */
package com.syrivan.database.stories;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrivan.models.MediaId;
import com.syrivan.models.UserId;
import com.syrivan.serialization.IdAdapter;
import com.syrivan.serialization.NetworkTimeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoryReadReceiptDao_Impl extends StoryReadReceiptDao {
  // Database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Holds the insert SQL and binds one entity per execution, so batch inserts reuse one statement.
  private final EntityInsertionAdapter<StoryReadReceipt> __insertionAdapterOfStoryReadReceipt;

  // Converts UserId and MediaId to and from the long values kept in the id columns, both when
  // binding writes and when reading in getAll.
  private final IdAdapter __idAdapter = new IdAdapter();

  // Converts LocalDateTime to and from the string kept in read_timestamp, in both directions, like
  // the id adapter.
  private final NetworkTimeAdapter __networkTimeAdapter = new NetworkTimeAdapter();

  // Holds the update SQL; its bind fills four placeholders, one more than the insert.
  private final EntityDeletionOrUpdateAdapter<StoryReadReceipt> __updateAdapterOfStoryReadReceipt;

  public StoryReadReceiptDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoryReadReceipt = new EntityInsertionAdapter<StoryReadReceipt>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final StoryReadReceipt entity) {
        // The placeholder order 1 to 3 must match the column list in createQuery below.
        statement.bindLong(1, __idAdapter.userIdToLong(entity.getUserId()));
        statement.bindLong(2, __idAdapter.mediaIdToLong(entity.getMediaId()));
        // A null converted timestamp is bound as SQL NULL, because bindString does not accept
        // null.
        final String _tmp = __networkTimeAdapter.localDateTimeToJson(entity.getReadTimestamp());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }

      @Override
      public String createQuery() {
        // OR IGNORE makes a row that breaks a uniqueness constraint a silent no-op instead of an
        // error.
        return "INSERT OR IGNORE INTO `story_read_receipt` (`user_id`,`media_id`,`read_timestamp`) VALUES (?,?,?)";
      }
    };
    this.__updateAdapterOfStoryReadReceipt = new EntityDeletionOrUpdateAdapter<StoryReadReceipt>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final StoryReadReceipt entity) {
        statement.bindLong(1, __idAdapter.userIdToLong(entity.getUserId()));
        statement.bindLong(2, __idAdapter.mediaIdToLong(entity.getMediaId()));
        final String _tmp = __networkTimeAdapter.localDateTimeToJson(entity.getReadTimestamp());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // The fourth placeholder is the WHERE key, so the row whose user_id equals the entity's
        // user id is the one rewritten.
        statement.bindLong(4, __idAdapter.userIdToLong(entity.getUserId()));
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, so the surrounding transaction is never
        // marked successful and is rolled back.
        return "UPDATE OR ABORT `story_read_receipt` SET `user_id` = ?,`media_id` = ?,`read_timestamp` = ? WHERE `user_id` = ?";
      }
    };
  }

  @Override
  public long insert(final StoryReadReceipt readReceipt) {
    // Throws if this blocking call is made from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row.
      final long _result = __insertionAdapterOfStoryReadReceipt.insertAndReturnId(readReceipt);
      // Without this mark, endTransaction rolls the work back instead of committing it.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even when the insert throws, so the transaction is always closed, and rolled back on
      // failure.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends StoryReadReceipt> entityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives one id per entity in list order, with -1 for each ignored row; all rows share one
      // transaction.
      final List<Long> _result = __insertionAdapterOfStoryReadReceipt.insertAndReturnIdsList(entityList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StoryReadReceipt readReceipt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is discarded, so an entity with no matching
      // user_id changes nothing and raises no error.
      __updateAdapterOfStoryReadReceipt.handle(readReceipt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends StoryReadReceipt> entityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure on any entity rolls back the updates already made to the others.
      __updateAdapterOfStoryReadReceipt.handleMultiple(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWithCheck(final List<? extends StoryReadReceipt> entityList) {
    __db.beginTransaction();
    try {
      // The parent's inserts and updates join this outer transaction, so they commit only
      // together.
      super .updateWithCheck(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final StoryReadReceipt... readReceipts) {
    __db.beginTransaction();
    try {
      // Every receipt passed in is written in this single transaction, or none is.
      super .insertOrUpdate(readReceipts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StoryReadReceipt> getAll() {
    final String _sql = "SELECT * FROM story_read_receipt";
    // Zero bound arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a missing column throws at once
      // instead of misreading rows.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
      final int _cursorIndexOfReadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "read_timestamp");
      // Presized to the row count; an empty table gives an empty list, not null.
      final List<StoryReadReceipt> _result = new ArrayList<StoryReadReceipt>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StoryReadReceipt _item;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfUserId);
        final UserId _tmpUserId;
        _tmpUserId = __idAdapter.longToUserId(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfMediaId);
        final MediaId _tmpMediaId;
        _tmpMediaId = __idAdapter.longToMediaId(_tmp_1);
        final String _tmp_2;
        // The null check passes a NULL column to the converter as null rather than as a string.
        if (_cursor.isNull(_cursorIndexOfReadTimestamp)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfReadTimestamp);
        }
        final LocalDateTime _tmpReadTimestamp;
        _tmpReadTimestamp = __networkTimeAdapter.localDateTimeFromJson(_tmp_2);
        _item = new StoryReadReceipt(_tmpUserId,_tmpMediaId,_tmpReadTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when a conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO declares no type converters that the database must supply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
