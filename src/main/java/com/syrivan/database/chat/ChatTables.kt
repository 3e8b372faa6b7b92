package com.syrivan.database.chat

import com.syrivan.database.DatabaseTableNames

/*
 * Table and column names of the chat cache, as the DAO implementations' SQL names them.
 */

const val TABLE_NAME_CHANNELS = "channel"
const val TABLE_NAME_MESSAGES = DatabaseTableNames.MESSAGE_TABLE
const val TABLE_NAME_CHANNEL_MEMBERS = "channel_member"
const val TABLE_NAME_DM_USERS = "dm_user"
const val TABLE_NAME_FRIENDS = "friend"

/** The channel table's row key. */
const val COLUMN_ID = "_channel_id"

/** The channel's url, which identifies it in the chat service. */
const val COLUMN_UNIQUE_ID = "channel_url"
const val COLUMN_CHANNEL_UNREAD_MESSAGE_COUNT = "unread_message_count"
const val COLUMN_CHANNEL_SERIALIZED_DATA = "serialized_data"

/** A membership's channel. */
const val CHANNEL_ID = "channel_id"

/**
 * A membership's DM user. The dm_user table's own key column is `_dm_user_id`, as its DAO
 * implementation names it.
 */
const val DM_USER_ID = "dm_user_id"
const val DM_USER_CHAT_UUID = "chat_uuid"
const val MESSAGE_COLUMN_CREATED_AT = "created_at"
