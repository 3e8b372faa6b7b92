package com.syrivan.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * The signed-in user's chat credentials as the app stores them: the chat service's user id (uuid)
 * and access token, and whether they are active, i.e. were handed out by the server. The default
 * instance holds none and is not active. Copies are made through toBuilder.
 */
data class ChatCredentials(
    val uuid: String,
    val accessToken: String,
    val isActive: Boolean,
) {
    fun toBuilder() = Builder(this)

    /** Builds a copy with some fields changed. */
    class Builder(private var credentials: ChatCredentials) {
        fun setUuid(uuid: String) = apply { credentials = credentials.copy(uuid = uuid) }

        fun setAccessToken(accessToken: String) = apply { credentials = credentials.copy(accessToken = accessToken) }

        fun setIsActive(isActive: Boolean) = apply { credentials = credentials.copy(isActive = isActive) }

        fun build() = credentials
    }

    companion object {
        private val defaultInstance = ChatCredentials(uuid = "", accessToken = "", isActive = false)

        @JvmStatic
        fun getDefaultInstance() = defaultInstance
    }
}

/** Stores ChatCredentials in a DataStore file, field by field. */
object ChatCredentialsSerializer : Serializer<ChatCredentials> {
    override val defaultValue: ChatCredentials = ChatCredentials.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): ChatCredentials = try {
        DataInputStream(input).run { ChatCredentials(readUTF(), readUTF(), readBoolean()) }
    } catch (e: IOException) {
        throw CorruptionException("Chat credentials could not be read", e)
    }

    override suspend fun writeTo(t: ChatCredentials, output: OutputStream) {
        DataOutputStream(output).run {
            writeUTF(t.uuid)
            writeUTF(t.accessToken)
            writeBoolean(t.isActive)
            flush()
        }
    }
}
