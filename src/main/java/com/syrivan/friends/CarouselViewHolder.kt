/*
 * Shows a row's quick-add friends in a horizontally scrolling nested list, setting up a horizontal
 * layout manager and this holder's adapter on each bind.
 */
package com.syrivan.friends

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.databinding.AdapterFriendsQuickAddCarouselBinding

class CarouselViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * Created once per holder, so a recycled row keeps the same adapter and only its list items
     * change.
     */
    val adapter: QuickAddCarouselAdapter = QuickAddCarouselAdapter()

    fun bind(item: FriendsListItem.QuickAddCarousel) {
        val binding = AdapterFriendsQuickAddCarouselBinding.bind(itemView)
        binding.quickAddList.apply {
            layoutManager =
                LinearLayoutManager(
                    itemView.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            adapter = this@CarouselViewHolder.adapter
        }
        adapter.listItems = item.quickAddFriends
    }
}
