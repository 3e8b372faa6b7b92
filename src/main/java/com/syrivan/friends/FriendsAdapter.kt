/*
 * Turns a list of FriendsListItem into RecyclerView rows: each item's viewType picks the layout
 * and holder, and binding hands the item to that holder. Friend rows report taps through the
 * listener given at construction, while the empty state's button calls the item's own
 * addFriendsOnClick.
 */
package com.syrivan.friends

import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.utils.RefreshAdapter
import com.syrivan.utils.inflate

/**
 * The friends list: section titles, the quick-add carousel, one row per friend (swipe to remove)
 * and the empty state that leads to adding friends.
 */
class FriendsAdapter(
    private val clickListener: (FriendListClickableItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listItems: List<FriendsListItem> by RefreshAdapter(this)

    override fun getItemViewType(position: Int) = listItems[position].viewType

    override fun getItemCount() = listItems.size

    /**
     * A viewType that matches none of the four branches throws, so a new item class needs its own
     * branch here before it can appear in the list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        FriendsListItem.SectionTitle.viewType -> FriendSectionTitleViewHolder(parent.inflate(R.layout.adapter_section_title))
        FriendsListItem.SingleFriendListItem.viewType -> FriendViewHolder(parent.inflate(R.layout.adapter_friends_friend), hasArrow = true)
        FriendsListItem.QuickAddCarousel.viewType -> CarouselViewHolder(parent.inflate(R.layout.adapter_friends_quick_add_carousel))
        // The empty state needs no holder class: its only behaviour, the add-friends button, is
        // wired in onBindViewHolder.
        FriendsListItem.EmptyState.viewType -> object : RecyclerView.ViewHolder(parent.inflate(R.layout.adapter_friends_empty)) {}
        else -> throw IllegalArgumentException("Unexpected view type provided! $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder is cast according to the item's class. This matches only while each class's
        // viewType maps to the holder created for it above. Items of any other class are left
        // unbound.
        when (val item = listItems[position]) {
            is FriendsListItem.SectionTitle -> (holder as FriendSectionTitleViewHolder).bind(item)
            is FriendsListItem.SingleFriendListItem -> (holder as FriendViewHolder).bind(item, clickListener)
            is FriendsListItem.QuickAddCarousel -> (holder as CarouselViewHolder).bind(item)
            is FriendsListItem.EmptyState ->
                holder.itemView.findViewById<Button>(R.id.button_add_friends).setOnClickListener { item.addFriendsOnClick() }
            else -> Unit
        }
    }
}
