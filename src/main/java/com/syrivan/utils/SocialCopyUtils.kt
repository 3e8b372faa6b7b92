package com.syrivan.utils

import com.syrivan.models.MinimalUser

/** The name a minimal user is shown under: the display name, else "@" and the username. */
fun MinimalUser.getDisplayableName(): String {
    return com.syrivan.utils.getDisplayableName(minUserDisplayName, minUserName)
}
