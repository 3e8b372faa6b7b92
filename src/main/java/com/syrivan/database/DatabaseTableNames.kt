package com.syrivan.database

/** Names of the tables that entities outside the chat package live in. */
object DatabaseTableNames {
    const val MESSAGE_TABLE = "message"
    const val STORY_READ_RECEIPT_TABLE = "story_read_receipt"
}
