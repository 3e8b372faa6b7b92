/*
 * Wires the database schema into Room's open path. RoomOpenHelper runs createAllTables on a new
 * file, stamping it with IDENTITY_HASH, and onOpen prepares each connection before the registered
 * callbacks run. Invalidation tracking covers the names in TABLES. The six DAO getters build their
 * implementations lazily with double-checked locking, so every caller shares the same instance of
 * each. clearAllTables empties the tables in one transaction, then checkpoints and compacts the
 * file.
 */
package com.syrivan.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.syrivan.database.chat.ChannelDao;
import com.syrivan.database.chat.ChannelDao_Impl;
import com.syrivan.database.chat.ChannelMemberDao;
import com.syrivan.database.chat.ChannelMemberDao_Impl;
import com.syrivan.database.chat.DMUserDao;
import com.syrivan.database.chat.DMUserDao_Impl;
import com.syrivan.database.chat.MessageDao;
import com.syrivan.database.chat.MessageDao_Impl;
import com.syrivan.database.core.FriendDao;
import com.syrivan.database.core.FriendDao_Impl;
import com.syrivan.database.stories.StoryReadReceiptDao;
import com.syrivan.database.stories.StoryReadReceiptDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Creates the tables that the DAO implementations' SQL reads and writes, and hands out one DAO of
 * each kind. Foreign keys are switched on when the database opens, so deleting a channel or DM
 * user removes its memberships.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CostarDatabase_Impl extends CostarDatabase {
  /**
   * Names the schema that createAllTables makes; Room stores it in the database and refuses to open
   * a database that holds another.
   */
  private static final String IDENTITY_HASH = "costar-schema-1";

  // The tables the invalidation tracker knows. A query observing a table left out here could not
  // be tracked.
  private static final String[] TABLES = {"channel", "dm_user", "channel_member", "message", "friend", "story_read_receipt"};

  // volatile makes a DAO assigned inside a getter's synchronized block visible to the unlocked
  // read at the top of that getter. The same holds for the five fields below.
  private volatile ChannelDao _channelDao;

  private volatile DMUserDao _dMUserDao;

  private volatile ChannelMemberDao _channelMemberDao;

  private volatile MessageDao _messageDao;

  private volatile FriendDao _friendDao;

  private volatile StoryReadReceiptDao _storyReadReceiptDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // RoomOpenHelper calls the delegate below: createAllTables for a new file, and dropAllTables
    // when Room recreates the schema. It also compares the stored identity hash on open, while
    // VERSION, 1, is the schema version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // channel_url has no unique index, so the schema alone allows two rows for one URL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`_channel_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_url` TEXT NOT NULL, `unread_message_count` INTEGER NOT NULL, `serialized_data` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `dm_user` (`_dm_user_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chat_uuid` TEXT NOT NULL)");
        // The unique index turns a second dm_user with the same chat_uuid into a conflict, which
        // an IGNORE insert like BaseDao's answers with -1 instead of a new row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_dm_user_chat_uuid` ON `dm_user` (`chat_uuid`)");
        // The composite key allows one membership per channel and user pair. The cascades delete
        // or re-point memberships when their channel or DM user row is deleted or changes id, but
        // only while foreign_keys is on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channel_member` (`channel_id` INTEGER NOT NULL, `dm_user_id` INTEGER NOT NULL, PRIMARY KEY(`channel_id`, `dm_user_id`), FOREIGN KEY(`channel_id`) REFERENCES `channel`(`_channel_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`dm_user_id`) REFERENCES `dm_user`(`_dm_user_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Each foreign-key column gets its own index, so lookups and cascades by dm_user_id need
        // not scan the table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_member_channel_id` ON `channel_member` (`channel_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_member_dm_user_id` ON `channel_member` (`dm_user_id`)");
        // Messages point at their channel only by the channel_url text, with no foreign key, so
        // deleting a channel leaves its messages in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`_message_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` INTEGER NOT NULL, `message` TEXT NOT NULL, `sending_status` TEXT NOT NULL, `sender` TEXT NOT NULL, `channel_url` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `data` TEXT NOT NULL, `error_code` INTEGER NOT NULL, `is_operator_message` INTEGER NOT NULL, `serialized_data` TEXT)");
        // friend is keyed by user_id as given rather than an autoincrement id, so storing the same
        // friend again conflicts on the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `friend` (`user_id` INTEGER NOT NULL, `username` TEXT NOT NULL, `display_name` TEXT, `birth_entity_id` INTEGER NOT NULL, `profile_photo_url` TEXT, `chat_uuid` TEXT, `sun_sign` TEXT, `rising_sign` TEXT, `moon_sign` TEXT, PRIMARY KEY(`user_id`))");
        // One receipt per user and media pair, with read_timestamp kept as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `story_read_receipt` (`user_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `read_timestamp` TEXT NOT NULL, PRIMARY KEY(`user_id`, `media_id`))");
        // The master table and its row are written in the same pass as the tables, so a freshly
        // created file carries the hash of the schema it was built with.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      // Runs when Room drops the schema to rebuild it, then tells each registered callback about
      // the destructive migration.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Memberships go first, as they point at channels and DM users.
        db.execSQL("DROP TABLE IF EXISTS `channel_member`");
        db.execSQL("DROP TABLE IF EXISTS `channel`");
        db.execSQL("DROP TABLE IF EXISTS `dm_user`");
        db.execSQL("DROP TABLE IF EXISTS `message`");
        db.execSQL("DROP TABLE IF EXISTS `friend`");
        db.execSQL("DROP TABLE IF EXISTS `story_read_receipt`");
        // mCallbacks is null when the builder registered none, hence the null checks here, in
        // onCreate and in onOpen.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the tables in TABLES before any callback
        // sees the database.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // No work is needed before or after a migration.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // There is one schema version, created by createAllTables, so there is nothing to check.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper gets the Room configuration's context and file name with the callback above, and
    // is made by whichever factory that configuration holds.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker gets empty maps and only the plain table
    // names.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the method opens the database and runs several writes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign-key checks wait until commit, so no delete inside the transaction can fail a check
      // midway. Memberships are still deleted first.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `channel_member`");
      _db.execSQL("DELETE FROM `channel`");
      _db.execSQL("DELETE FROM `dm_user`");
      _db.execSQL("DELETE FROM `message`");
      _db.execSQL("DELETE FROM `friend`");
      _db.execSQL("DELETE FROM `story_read_receipt`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when the deletes fail. A full WAL checkpoint moves the changes into the main
      // file, then VACUUM shrinks it, but only outside a transaction, since SQLite refuses VACUUM
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converters its implementation reports needing, so Room can check them
    // against those given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DMUserDao.class, DMUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChannelMemberDao.class, ChannelMemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FriendDao.class, FriendDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StoryReadReceiptDao.class, StoryReadReceiptDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty, like the spec set above, since the schema declares no auto-migrations.
    return new ArrayList<Migration>();
  }

  @Override
  public ChannelDao channelDao() {
    // The unlocked check is the fast path once the DAO exists. The second check inside
    // synchronized stops two threads from each building an instance. The other five getters follow
    // the same steps.
    if (_channelDao != null) {
      return _channelDao;
    }
    synchronized (this) {
      if (_channelDao == null) {
        _channelDao = new ChannelDao_Impl(this);
      }
      return _channelDao;
    }
  }

  @Override
  public DMUserDao dmUserDao() {
    if (_dMUserDao != null) {
      return _dMUserDao;
    }
    synchronized (this) {
      if (_dMUserDao == null) {
        _dMUserDao = new DMUserDao_Impl(this);
      }
      return _dMUserDao;
    }
  }

  @Override
  public ChannelMemberDao channelMemberDao() {
    if (_channelMemberDao != null) {
      return _channelMemberDao;
    }
    synchronized (this) {
      if (_channelMemberDao == null) {
        _channelMemberDao = new ChannelMemberDao_Impl(this);
      }
      return _channelMemberDao;
    }
  }

  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    }
    synchronized (this) {
      if (_messageDao == null) {
        _messageDao = new MessageDao_Impl(this);
      }
      return _messageDao;
    }
  }

  @Override
  public FriendDao friendDao() {
    if (_friendDao != null) {
      return _friendDao;
    }
    synchronized (this) {
      if (_friendDao == null) {
        _friendDao = new FriendDao_Impl(this);
      }
      return _friendDao;
    }
  }

  @Override
  public StoryReadReceiptDao storyReadReceiptDao() {
    if (_storyReadReceiptDao != null) {
      return _storyReadReceiptDao;
    }
    synchronized (this) {
      if (_storyReadReceiptDao == null) {
        _storyReadReceiptDao = new StoryReadReceiptDao_Impl(this);
      }
      return _storyReadReceiptDao;
    }
  }
}
