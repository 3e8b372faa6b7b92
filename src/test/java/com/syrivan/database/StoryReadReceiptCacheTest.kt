/*
 * Writes story read receipts through the DAO of the app's database. It checks that insertOrUpdate
 * keeps one row per user: the receipt with the latest read time, even when an older receipt
 * arrives afterwards.
 */
package com.syrivan.database

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.database.stories.StoryReadReceipt
import com.syrivan.defaultDatabase
import com.syrivan.models.MediaId
import com.syrivan.models.UserId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.threeten.bp.LocalDateTime

/** The story read receipts in the app's database: one per user, the latest story read. */
@RunWith(AndroidJUnit4::class)
class StoryReadReceiptCacheTest {
    @Test
    fun eachUserKeepsTheReceiptOfTheLatestStoryRead() = runBlocking(Dispatchers.IO) {
        val dao = defaultDatabase.storyReadReceiptDao()
        val monday = LocalDateTime.of(2024, 3, 4, 9, 0)
        dao.insertOrUpdate(StoryReadReceipt(UserId(2), MediaId(20), monday))
        dao.insertOrUpdate(StoryReadReceipt(UserId(3), MediaId(30), monday))
        // A newer read for user 2, media 21 a day later, replaces the Monday receipt.
        dao.insertOrUpdate(StoryReadReceipt(UserId(2), MediaId(21), monday.plusDays(1)))
        // An older read, media 19 the day before, arrives last yet must not replace media 21.
        dao.insertOrUpdate(StoryReadReceipt(UserId(2), MediaId(19), monday.minusDays(1)))

        assertEquals(
            setOf(StoryReadReceipt(UserId(2), MediaId(21), monday.plusDays(1)), StoryReadReceipt(UserId(3), MediaId(30), monday)),
            dao.getAll().toSet()
        )
    }
}
