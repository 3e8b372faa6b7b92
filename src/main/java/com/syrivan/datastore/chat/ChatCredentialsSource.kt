package com.syrivan.datastore.chat

import com.syrivan.datastore.ChatCredentials

/** Where the chat screens get the signed-in user's chat credentials from. */
interface ChatCredentialsSource {
    /** The credentials stored now; null when there are none. */
    suspend fun getInitial(): ChatCredentials?
}
