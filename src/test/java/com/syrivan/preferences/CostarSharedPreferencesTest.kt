/*
 * Checks preferences directly on defaultPreferences, with no server involved. Setting userData
 * must also set the current ids and display name. Notification settings are written into the
 * stored user, and clearData resets both the user and the rating flag.
 */
package com.syrivan.preferences

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.defaultPreferences
import com.syrivan.models.EntityId
import com.syrivan.models.Notifications
import com.syrivan.models.UserData
import com.syrivan.models.UserId
import com.syrivan.utils.toOptional
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.threeten.bp.LocalDateTime

@RunWith(AndroidJUnit4::class)
class CostarSharedPreferencesTest {

    /**
     * The display name "Ada" differs from the username "ada", so the check on userDisplayableName
     * shows which of the two it reads.
     */
    private val user = UserData(
        UserId(7), EntityId(70), "ada", "Ada", hasCompletedBirthInfoSetup = true,
        birthDateLocal = LocalDateTime.of(1990, 4, 2, 6, 30), birthPlace = "Lisbon"
    )

    @Test
    fun userDataRoundTripsAndNamesTheCurrentUser() {
        defaultPreferences.userDataPreference.set(user.toOptional())

        assertEquals(user, defaultPreferences.userDataPreference.get().toNullable())
        assertEquals(UserId(7), defaultPreferences.currentUserId.toNullable())
        assertEquals(EntityId(70), defaultPreferences.currentEntityId.toNullable())
        assertEquals("Ada", defaultPreferences.userDisplayableName)

        // The update is read back through userDataPreference, so it has to land inside the stored
        // UserData.
        defaultPreferences.updateNotificationPreferences(Notifications(addedYou = false))
        assertFalse(defaultPreferences.userDataPreference.get().toNullable()!!.notifications.addedYou)
    }

    @Test
    fun clearDataForgetsEverything() {
        defaultPreferences.userDataPreference.set(user.toOptional())
        defaultPreferences.storeRatingSuggestion.set(true)

        defaultPreferences.clearData()

        assertNull(defaultPreferences.userDataPreference.get().toNullable())
        // After clearData, the rating flag must read false again.
        assertFalse(defaultPreferences.storeRatingSuggestion.get())
    }
}
