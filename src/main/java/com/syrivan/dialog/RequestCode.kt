package com.syrivan.dialog

/** Request codes of the screens that hand a result back. */
enum class RequestCode(val code: Int) {
    CI_QUESTION(1),
    AC_BID(2),
    /** The location picker's answer to birth info, settings and the recovery form. */
    BIRTH_INFO_PLACE(3),
    SETTINGS_PLACE(4),
    RECOVERY_PLACE(5)
}

/** A broadcast message's id, kept once the user has seen it. */
data class BroadcastId(val value: Long)
