/*
 * Finds a profile photo URL, first from a locally stored friend record and otherwise from the
 * network, returning null when neither yields one.
 */
package com.syrivan.users

import com.syrivan.database.CostarDatabase
import com.syrivan.models.UserId
import com.syrivan.networking.CostarApi
import com.syrivan.preferences.CostarPreferences

import javax.inject.Inject

class ProfilePhotoRepository @Inject constructor(
    val api: CostarApi,
    val database: CostarDatabase,
    val preferences: CostarPreferences
) {
    suspend fun getProfilePhotoForCurrentUser(): String? {
        // With no current user id stored, null is returned before any database or network call.
        val currentUserId: UserId = preferences.currentUserId.toNullable() ?: return null
        return getProfilePhotoForUserId(currentUserId)
    }

    suspend fun getProfilePhotoForUserId(userId: UserId): String? {
        val urlFromDatabase = database.friendDao().getFriendWithUserId(userId)?.profilePhotoUrl
        if (urlFromDatabase != null) {
            return urlFromDatabase
        }

        val response = api.getFriendProfilePhotoCoroutine(userId)
        // A failed response, or one lacking a body or signed link, gives null; a fetched URL is
        // not written back to the database here.
        return if (response.isSuccessful) {
            response.body()?.profilePhotoSignedDownloadLink?.signedS3Url
        } else {
            null
        }
    }
}
