/*
 * Shows the add-friends screen as one list mixing a search bar, source rows, quick-add friend rows
 * and section titles. Each item's view type picks the layout and holder to create, and binding
 * casts the holder back by the item's class. Taps from rows are passed to the constructor's
 * callback as AddFriendsClickableItem values.
 */
package com.syrivan.addfriends

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.utils.RefreshAdapter
import com.syrivan.utils.inflate

class AddFriendsAdapter(private val clickListener: (AddFriendsClickableItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list goes through the RefreshAdapter delegate, which is given this adapter.
     */
    var listItems: List<AddFriendsListItem> by RefreshAdapter(this)

    /**
     * Each branch pairs a layout with the holder class that onBindViewHolder later casts to. A
     * view type that matches no branch throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = parent.inflate(R.layout.adapter_add_friend_search_bar)
                SearchAddFriendsViewHolder(view)
            }
            AddFriendsSource.viewType -> {
                val view = parent.inflate(R.layout.adapter_add_friend_source)
                SourceAddFriendsViewHolder(view)
            }
            3 -> {
                val view = parent.inflate(R.layout.adapter_add_friend)
                QuickAddFriendViewHolder(view)
            }
            AddFriendsSectionTitle.viewType -> {
                val view = parent.inflate(R.layout.adapter_add_friend_section_title)
                SectionTitleAddFriendsViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unexpected view type provided! $viewType")
        }
    }

    /**
     * The item decides its own view type, so it must equal one of the values handled in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = listItems[position].viewType

    override fun getItemCount() = listItems.size

    /**
     * The casts hold only while each item class reports the view type whose branch builds the
     * matching holder. Otherwise a ClassCastException is thrown here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = listItems[position]) {
            is QuickAddFriend -> with(holder as QuickAddFriendViewHolder) {
                bind(item, clickListener)
            }
            // AddFriendsSearch is matched by equality and carries no data, so only the click
            // callback is bound.
            AddFriendsSearch -> with(holder as SearchAddFriendsViewHolder) {
                bind(clickListener)
            }
            is AddFriendsSource -> with(holder as SourceAddFriendsViewHolder) {
                bind(item, clickListener)
            }
            is AddFriendsSectionTitle -> with(holder as SectionTitleAddFriendsViewHolder) {
                bind(item)
            }
        }
    }
}
