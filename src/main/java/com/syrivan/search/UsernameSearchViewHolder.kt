/*
 * Fills one search result row with the handle, the display name, the sun sign and button texts
 * taken from remote config. Its friend status decides whether the add button or the pending label
 * shows. A click switches the row to pending at once and then calls the listener. The change is
 * not stored in UserSearch, so a later bind shows the row from friendStatus again.
 */
package com.syrivan.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.databinding.AdapterSearchAddFriendBinding
import com.syrivan.defaultConfig
import com.syrivan.models.FriendStatus
import com.syrivan.models.UserSearch
import com.syrivan.utils.getDisplayableName
import com.syrivan.utils.setVisible

class UsernameSearchViewHolder (
    view: View
) : RecyclerView.ViewHolder(view) {

    fun bind(userSearch: UserSearch, addListener: (UserSearch) -> Unit) {
        with(AdapterSearchAddFriendBinding.bind(itemView)) {
            friendIdentifier.userName.text = "@".plus(userSearch.name)
            friendIdentifier.friendName.text =
                getDisplayableName(
                    userSearch.displayName,
                    userSearch.name
                )
            addButton.text = defaultConfig.getString(RemoteConfigKey.add_friend_button_text)
            bodyText.text = userSearch.sunSign.toString()
            rightText.text = defaultConfig.getString(RemoteConfigKey.pending_friend_button_text)

            val isRequestPending = userSearch.friendStatus == FriendStatus.PendingFriends

            addButton.setVisible(!isRequestPending)
            rightText.setVisible(isRequestPending)
            addButton.isEnabled = !isRequestPending

            // The click listener is only attached for rows that are not pending; on pending rows
            // the button is disabled.
            if (!isRequestPending) {
                addButton.setOnClickListener {
                    addButton.setVisible(false)
                    rightText.setVisible(true)
                    addListener(userSearch)
                    addButton.isEnabled = false
                }
            }

            // Without a display name, the "@" handle set above is blanked, leaving only friendName
            // filled.
            if(userSearch.displayName == null) {
                friendIdentifier.userName.text = ""
            }
        }
    }
}
