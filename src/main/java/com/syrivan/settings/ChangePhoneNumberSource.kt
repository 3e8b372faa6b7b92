/*
 * Sends a new phone number or a verification code to the API and, on success, saves the returned
 * user data in preferences. Both calls take the same path: build a body from the phone's string
 * form, call the API, store the UserData, then return Unit instead of the payload. Failures are
 * returned unchanged.
 */
package com.syrivan.settings

import com.syrivan.models.UserData
import com.syrivan.networking.CostarApi
import com.syrivan.preferences.CostarPreferences
import com.syrivan.utils.toOptional
import com.slack.eithernet.ApiResult

class ChangePhoneNumberSource(
    val api: CostarApi,
    val preferences: CostarPreferences,
) {

    suspend fun submitPhoneNumber(phoneNumber: PhoneNumber): ApiResult<Unit, Unit> {
        val callBody = ChangePhoneNumberCallBody(phoneNumber.toString())
        return when (val result = api.setPhoneNumber(callBody)) {
            is ApiResult.Success -> {
                // The user data is saved before success is returned, so callers can read the
                // updated user as soon as this call finishes.
                updateUserData(result.value)
                ApiResult.success(Unit)
            }
            is ApiResult.Failure -> result
        }
    }

    suspend fun submitVerificationCode(
        code: Int,
        phone: PhoneNumber,
    ): ApiResult<Unit, Unit> {
        val callBody = VerifyPhoneNumberCallBody(code, phone.toString())
        return when (val result = api.verifyPhoneNumberWithoutPassword(callBody)) {
            is ApiResult.Success -> {
                updateUserData(result.value)
                ApiResult.success(Unit)
            }
            is ApiResult.Failure -> result
        }
    }

    // Always reports that there is no new phone number.
    suspend fun checkForNewPhoneNumber(): ApiResult<Boolean, Unit> {
        return ApiResult.success(false)
    }

    private fun updateUserData(userData: UserData) {
        preferences.userDataPreference.set(userData.toOptional())
    }
}
