/*
 * Stores a Sendbird chat message as a Room row and lets it travel between Android components as a
 * Parcelable. The companion's toMessage copies the scalar fields out of a BaseMessage, keeps only
 * the sender's userId, and holds the original object in serializedData; toLastMessage applies it
 * to a channel's last message. writeToParcel and Creator.createFromParcel must handle the same
 * fields in the same order, because a Parcel is read back by position with no field names.
 */
package com.syrivan.database.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.syrivan.database.DatabaseTableNames
import com.syrivan.serialization.SendbirdAdapter
import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel

/**
 * Room generates id when it is left at 0, so id is separate from messageId, the Sendbird
 * identifier.
 */
@Entity(tableName = DatabaseTableNames.MESSAGE_TABLE)
data class Message(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val messageId: Long,
    val message: String,
    val sendingStatus: BaseMessage.SendingStatus,
    val sender: String,
    val channelUrl: String,
    val createdAt: Long,
    val updatedAt: Long,
    val data: String,
    val errorCode: Int,
    val isOperatorMessage: Boolean,
    val serializedData: BaseMessage?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = Creator()

        fun toMessage(baseMessage: BaseMessage): Message = with(baseMessage) {
            Message(
                messageId = this.messageId,
                message = this.message,
                sendingStatus = this.sendingStatus,
                sender = this.sender.userId,
                channelUrl = this.channelUrl,
                createdAt = this.createdAt,
                updatedAt = this.updatedAt,
                data = this.data,
                errorCode = this.errorCode,
                isOperatorMessage = this.isOperatorMessage,
                serializedData = this,
            )
        }

        fun GroupChannel.toLastMessage(): Message {
            return toMessage(this.lastMessage)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(messageId)
        dest.writeString(message)
        // Stored by enum constant name and restored with valueOf, so a name the reader does not
        // know throws IllegalArgumentException.
        dest.writeString(sendingStatus.name)
        dest.writeString(sender)
        dest.writeString(channelUrl)
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
        dest.writeString(data)
        dest.writeInt(errorCode)
        // Written as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (isOperatorMessage) 1 else 0)
        // Written last here and read last in createFromParcel through the same parceler, which
        // keeps both sides aligned.
        with(SendbirdAdapter.BaseMessageParceler) { serializedData.write(dest, flags) }
    }

    class Creator : Parcelable.Creator<Message> {
        override fun createFromParcel(source: Parcel): Message {
            // Each string read uses !!, so a null in the parcel throws NullPointerException.
            return Message(
                id = source.readLong(),
                messageId = source.readLong(),
                message = source.readString()!!,
                sendingStatus = BaseMessage.SendingStatus.valueOf(source.readString()!!),
                sender = source.readString()!!,
                channelUrl = source.readString()!!,
                createdAt = source.readLong(),
                updatedAt = source.readLong(),
                data = source.readString()!!,
                errorCode = source.readInt(),
                isOperatorMessage = source.readInt() != 0,
                serializedData = SendbirdAdapter.BaseMessageParceler.create(source)
            )
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }
}
