/*
 * Binds one friend row with name, username, sign names, photo and arrow, plus a swipe-to-reveal
 * remove button; taps are reported to the callback as Friend or DeleteFriend.
 */
package com.syrivan.friends

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.getDefaultConfig
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.databinding.AdapterFriendsFriendBinding

class FriendViewHolder(
    view: View,
    private val hasArrow: Boolean = false
) : RecyclerView.ViewHolder(view) {

    fun bind(
        listItem: FriendsListItem.SingleFriendListItem,
        clickListener: (FriendListClickableItem) -> Unit
    ) {
        // Apply view bindings
        val binding = AdapterFriendsFriendBinding.bind(itemView)

        // Only removable friends can be dragged open.
        binding.swipeLayout.setLockDrag(!listItem.removable)

        binding.friendContainer.setOnClickListener {
            // Tapping an opened row only closes it; the friend is reported only from a closed row.
            if (binding.swipeLayout.isOpened) {
                binding.swipeLayout.close(true)
            } else {
                clickListener.invoke(FriendListClickableItem.Friend(listItem))
            }
        }

        // Set view values
        binding.friendRowItem.apply {
            friendName = listItem.displayName

            // A null or blank username hides the username line; otherwise it is shown through the
            // preference_username_format string.
            if (listItem.userName.isNullOrBlank()) {
                setUserNameVisibility(false)
            } else {
                setUserNameVisibility(true)
                userName = binding.root.resources.getString(
                    R.string.preference_username_format,
                    listItem.userName
                )
            }

            sunText = listItem.mainSigns.sunSign.name
            risingText = listItem.mainSigns.risingSign.name
            moonText = listItem.mainSigns.moonSign.name
            profilePhotoUrl = listItem.profilePhotoUrl
            hasArrow = this@FriendViewHolder.hasArrow
        }

        // Closes the swipe row with animation, then reports the removal for this friend.
        binding.removeButton.setOnClickListener {
            binding.swipeLayout.close(true)
            clickListener.invoke(FriendListClickableItem.DeleteFriend(listItem))
        }

        binding.removeText.text = getDefaultConfig()
            .getString(RemoteConfigKey.quick_add_other_remove_text)

        // Runs after the block above so it overrides it: with no display name, the username takes
        // the name slot and its own line is hidden.
        if (listItem.displayName == null) {
            binding.friendRowItem.setUserNameVisibility(false)
            binding.friendRowItem.friendName = listItem.userName
        }
    }
}
