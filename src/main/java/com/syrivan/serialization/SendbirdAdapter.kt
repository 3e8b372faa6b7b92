/*
 * Converts Sendbird channels and messages to and from Base64 strings, so they can be written into
 * a Parcel or kept wherever a string fits. The two Parceler objects each write one nullable string
 * per value and read it back through the companion's converters, so create must read exactly what
 * write wrote. Every converter turns null input, and any exception thrown while converting, into
 * null, so a string that cannot be decoded gives back null instead of crashing. Sending status is
 * stored as its value string.
 */
package com.syrivan.serialization

import android.os.Parcel
import android.util.Base64
import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import kotlinx.parcelize.Parceler

class SendbirdAdapter {

    object BaseChannelParceler : Parceler<BaseChannel?> {
        override fun create(parcel: Parcel): BaseChannel? =
            stringToBaseChannel(parcel.readString())

        override fun BaseChannel?.write(parcel: Parcel, flags: Int) {
            // A null channel writes a null string, which create reads back and stringToBaseChannel
            // returns as null.
            parcel.writeString(this?.let { baseChannelToString(it) })
        }
    }

    object BaseMessageParceler : Parceler<BaseMessage?> {

        override fun create(parcel: Parcel): BaseMessage? =
            stringToBaseMessage(parcel.readString())

        override fun BaseMessage?.write(parcel: Parcel, flags: Int) {
            parcel.writeString(this?.let { baseMessageToString(it) })
        }
    }

    companion object {

        @JvmStatic
        fun baseChannelToString(baseChannel: BaseChannel?): String? =
            baseChannel?.let {
                try {
                    Base64.encodeToString(it.serialize(), Base64.DEFAULT)
                } catch (e: Exception) {
                    // Any failure in serialize or encoding returns null, which a reader cannot
                    // tell apart from a null channel.
                    null
                }
            }

        @JvmStatic
        fun stringToBaseChannel(serialized: String?): BaseChannel? =
            serialized?.let {
                try {
                    // Decoding uses the same DEFAULT flag as encoding, so the line breaks that
                    // DEFAULT inserts are accepted.
                    BaseChannel.buildFromSerializedData(Base64.decode(it, Base64.DEFAULT))
                } catch (e: Exception) {
                    null
                }
            }

        @JvmStatic
        fun baseMessageToString(baseMessage: BaseMessage?): String? =
            baseMessage?.let {
                try {
                    Base64.encodeToString(it.serialize(), Base64.DEFAULT)
                } catch (e: Exception) {
                    null
                }
            }

        @JvmStatic
        fun stringToBaseMessage(serialized: String?): BaseMessage? =
            serialized?.let {
                try {
                    BaseMessage.buildFromSerializedData(Base64.decode(it, Base64.DEFAULT))
                } catch (e: Exception) {
                    null
                }
            }

        @JvmStatic
        fun sendingStatusToString(sendingStatus: BaseMessage.SendingStatus): String =
            sendingStatus.value

        @JvmStatic
        fun stringToSendingStatus(value: String): BaseMessage.SendingStatus =
            BaseMessage.SendingStatus.fromValue(value)
    }
}
