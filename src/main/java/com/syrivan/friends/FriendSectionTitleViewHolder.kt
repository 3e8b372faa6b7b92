/*
 * Binds a section header row, showing the title text when one is present.
 */
package com.syrivan.friends

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.databinding.AdapterSectionTitleBinding

class FriendSectionTitleViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    fun bind(item: FriendsListItem.SectionTitle) {
        // Apply view bindings
        val binding = AdapterSectionTitleBinding.bind(itemView)

        // INVISIBLE rather than GONE keeps the header's space, so a null or blank title still
        // leaves the row's height in place.
        binding.titleText.visibility =
            if (item.title.isNullOrBlank())
                View.INVISIBLE
            else
                View.VISIBLE
        binding.titleText.text = item.title
    }
}
