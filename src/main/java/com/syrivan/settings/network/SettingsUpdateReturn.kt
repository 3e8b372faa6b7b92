/*
 * Describes the outcome of a settings update: success with user data, or one of three failure
 * kinds.
 */
package com.syrivan.settings.network

import com.syrivan.models.UserData

sealed class SettingsUpdateReturn {
    data class Success(val userData: UserData) : SettingsUpdateReturn()

    sealed class Failure : SettingsUpdateReturn() {
        object NoNetwork : Failure()
        /**
         * Code and message may each be null.
         */
        data class ServerProblem(val code: Int?, val message: String?) : Failure()
        data class UnexpectedFailure(val error: Throwable) : Failure()
    }
}
