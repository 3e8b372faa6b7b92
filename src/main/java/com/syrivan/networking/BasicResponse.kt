package com.syrivan.networking

/** A plain acknowledgement from the server. */
data class BasicResponse(val success: Boolean)
