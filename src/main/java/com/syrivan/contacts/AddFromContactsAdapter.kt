/*
 * Adapts a list of section titles and contacts into a RecyclerView for picking people from the
 * phone's contacts. Each item reports its own view type, which onCreateViewHolder maps to a layout
 * and holder class, and onBindViewHolder then casts the holder to match the item. Taps on a
 * contact are passed to the constructor's clickListener as that contact's ContactAction.
 */
package com.syrivan.contacts

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.utils.RefreshAdapter
import com.syrivan.utils.inflate

class AddFromContactsAdapter(
    private val clickListener: (ContactAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assignments go through the RefreshAdapter delegate, which receives this adapter so a new
     * list can be reflected on screen.
     */
    var items: List<AddFromContactsListItem> by RefreshAdapter(this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The companion viewType constants are compared here, so each item class's type number
            // must stay unique.
            AddFromContactsListItem.SectionTitle.viewType ->
                AddFromContactsSectionTitleViewHolder(parent.inflate(R.layout.adapter_contacts_section_title))
            AddFromContactsListItem.DisplayableContact.viewType ->
                AddFromContactsContactViewHolder(parent.inflate(R.layout.adapter_add_from_contacts_contact))
            else ->
                throw IllegalArgumentException("Unexpected view type provided! $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun getItemCount(): Int = items.size

    /**
     * The casts below hold only because getItemViewType reports the same item's viewType that
     * picked the holder in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is AddFromContactsListItem.SectionTitle ->
                (holder as AddFromContactsSectionTitleViewHolder).bind(item)
            is AddFromContactsListItem.DisplayableContact ->
                (holder as AddFromContactsContactViewHolder).bind(item, clickListener)
        }
    }
}
