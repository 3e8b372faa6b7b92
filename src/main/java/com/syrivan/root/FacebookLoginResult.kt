/*
 * Outcomes of a Facebook sign-in; Success carries the server's user data and the Facebook access
 * token.
 */
package com.syrivan.root

import com.syrivan.models.UserData
import com.facebook.AccessToken

sealed class FacebookLoginResult {
    object Cancelled : FacebookLoginResult()
    data class Failure(val error: java.lang.Exception) : FacebookLoginResult()
    data class Success(val userData: UserData, val accessToken: AccessToken) : FacebookLoginResult()
}
