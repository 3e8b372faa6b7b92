/*
 * Checks that `ProfilePhotoRepository` answers from the local friend table when it holds a photo,
 * and otherwise from the server. The class setup gives cleo a photo link on the server, and Ben
 * gets none.
 */
package com.syrivan.users

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.database.core.Friend
import com.syrivan.defaultApi
import com.syrivan.defaultDatabase
import com.syrivan.defaultPreferences
import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import com.syrivan.server.StandInServerTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** A friend's profile photo: the stored friend's first, else the server's signed link. */
@RunWith(AndroidJUnit4::class)
class ProfilePhotoRepositoryTest : StandInServerTest() {
    @Test
    fun photoComesFromTheDatabaseFirstThenFromTheServer() = runBlocking(Dispatchers.IO) {
        val repository = ProfilePhotoRepository(defaultApi, defaultDatabase, defaultPreferences)
        // The server hands back the stored link with a signature query added; Ben has no photo, so
        // his lookup is null.
        assertEquals("http://127.0.0.1:9/cleo.jpg?signature=stand-in", repository.getProfilePhotoForUserId(UserId(3)))
        assertNull(repository.getProfilePhotoForUserId(UserId(2)))

        // Once cleo is stored as a friend with a file link, that link wins over the server's.
        defaultDatabase.friendDao().insertOrUpdate(Friend(UserId(3), "cleo", null, EntityId(103), "file:///cleo.jpg", null, null, null, null))
        assertEquals("file:///cleo.jpg", repository.getProfilePhotoForUserId(UserId(3)))
    }

    companion object {
        /**
         * Runs once before any test, so the photo link is already in the server's record for user
         * 3 when the repository first asks for it.
         */
        @BeforeClass
        @JvmStatic
        fun prepareData() {
            server.user(3)!!["profilePhotoUrl"] = "http://127.0.0.1:9/cleo.jpg"
        }
    }
}
