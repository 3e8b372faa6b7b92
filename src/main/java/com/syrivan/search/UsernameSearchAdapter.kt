/*
 * Shows user search results as rows, inflating one row layout per item and binding each row
 * through its view holder together with the add click callback.
 */
package com.syrivan.search

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.models.UserSearch
import com.syrivan.utils.RefreshAdapter
import com.syrivan.utils.inflate

class UsernameSearchAdapter(
    private val addClickedListener: (UserSearch) -> Unit
) : RecyclerView.Adapter<UsernameSearchViewHolder>() {

    /**
     * Assignments go through the RefreshAdapter delegate built on this adapter, and getItemCount
     * and binding read the current list from it.
     */
    var listItems: List<UserSearch> by RefreshAdapter(this)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsernameSearchViewHolder =
            UsernameSearchViewHolder(
                parent.inflate(
                    R.layout.adapter_search_add_friend
                )
            )

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: UsernameSearchViewHolder, position: Int) {
        holder.bind(listItems[position], addClickedListener)
    }
}
