/*
 * Keeps chat credentials in a DataStore: updateCredential copies the token and uuid from a
 * ChatInfo into the stored record and marks it active, while readers use chatCredentialFlow or
 * getInitial.
 */
package com.syrivan.datastore.chat

import androidx.datastore.core.DataStore
import com.syrivan.datastore.ChatCredentials
import com.syrivan.models.ChatInfo
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

class ChatCredentialsDataStoreSource(
    private val chatCredentialStore: DataStore<ChatCredentials>
) : ChatCredentialsSource {

    val chatCredentialFlow = chatCredentialStore.data.catch { e ->
        if (e is IOException) {
            // On a read IOException, one default record is emitted and the flow then completes,
            // while other errors still propagate.
            emit(ChatCredentials.getDefaultInstance())
        } else {
            throw e
        }
    }

    suspend fun updateCredential(credential: ChatInfo) {
        // updateData is an atomic read-modify-write. Credentials from the server are active.
        chatCredentialStore.updateData {
            it.toBuilder().setAccessToken(credential.accessToken)
                .setUuid(credential.uuid.value).setIsActive(true).build()
        }
    }

    override suspend fun getInitial(): ChatCredentials? =
        chatCredentialStore.data.firstOrNull()
}
