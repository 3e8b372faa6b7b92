/*
 * Binds the four kinds of add-friends rows. Each bind sets every view it uses, so a recycled
 * holder carries nothing over, and turns a tap into an AddFriendsClickableItem for the listener
 * the fragment supplies.
 */
package com.syrivan.addfriends

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.defaultConfig
import com.syrivan.models.SuggestedContext
import com.syrivan.utils.getDisplayableName
import com.syrivan.utils.setVisible

/** The search bar; a tap opens the username search. */
class SearchAddFriendsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(listener: (AddFriendsClickableItem) -> Unit) {
        itemView.setOnClickListener { listener(AddFriendsClickableItem.Search) }
    }
}

/** A source of friends (contacts, Facebook, manual); a tap opens it. */
class SourceAddFriendsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Maps the row's SourceType to its click item; the when covers every type, so a new SourceType
     * must be added here.
     */
    fun bind(item: AddFriendsSource, listener: (AddFriendsClickableItem) -> Unit) {
        itemView.findViewById<TextView>(R.id.source_text).text = item.text
        itemView.setOnClickListener {
            listener(
                when (item.type) {
                    SourceType.Facebook -> AddFriendsClickableItem.AddFromFacebook
                    SourceType.Contacts -> AddFriendsClickableItem.AddFromContacts
                    SourceType.Manual -> AddFriendsClickableItem.AddManually
                }
            )
        }
    }
}

/** A suggested person: name, @username, and add (or pending once asked). */
class QuickAddFriendViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: QuickAddFriend, listener: (AddFriendsClickableItem) -> Unit) {
        itemView.findViewById<TextView>(R.id.friend_name).text = getDisplayableName(item.displayName, item.username)
        itemView.findViewById<TextView>(R.id.user_name).text =
            itemView.resources.getString(R.string.preference_username_format, item.username)
        // Only a suggestion in the Added context gets this line; the others set it empty, which
        // clears text left by an earlier row.
        itemView.findViewById<TextView>(R.id.body_text).text =
            if (item.context == SuggestedContext.Added) itemView.resources.getString(R.string.add_friends_added_you) else ""
        // Pending shows the pending label and hides the add button; any other state shows only the
        // button. Both labels come from remote config, whose defaults serve here.
        val pending = item.actionState is QuickAddFriend.ActionState.Pending
        itemView.findViewById<TextView>(R.id.right_text).apply {
            text = defaultConfig.getString(RemoteConfigKey.pending_friend_button_text)
            setVisible(pending)
        }
        itemView.findViewById<Button>(R.id.add_button).apply {
            text = defaultConfig.getString(RemoteConfigKey.add_friend_button_text)
            setVisible(!pending)
            // Sends the item as bound; the fragment finds the row to update by comparing with it.
            setOnClickListener { listener(AddFriendsClickableItem.Friend(item)) }
        }
    }
}

/** A section title. */
class SectionTitleAddFriendsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: AddFriendsSectionTitle) {
        itemView.findViewById<TextView>(R.id.title_text).text = item.text
    }
}
