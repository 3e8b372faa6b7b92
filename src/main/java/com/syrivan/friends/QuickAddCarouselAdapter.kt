/*
 * Supplies the horizontal quick add carousel, where every entry is bound by
 * QuickAddCarouselItemViewHolder. Setting listItems compares the new list with the old one to pick
 * RecyclerView change notifications. getItemViewType reads each item's viewType,
 * onCreateViewHolder turns it back into a holder, and onBindViewHolder dispatches on the item's
 * subtype.
 */
package com.syrivan.friends

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.utils.inflate

class QuickAddCarouselAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers must assign a new list for updates to show, because the notifications run only
     * inside this setter.
     */
    var listItems: List<QuickAddItem> = listOf()
        set(value) {
            val old = field
            field = value
            // Redraw everything when starting empty or shrinking; otherwise notify only changed and added positions.
            if (old.isEmpty() || old.size > value.size) {
                notifyDataSetChanged()
            } else {
                // In this branch the new list is at least as long as the old one, so value[i] is
                // always in range. Items are compared with data class equals, which also compares
                // the click lambdas.
                old.forEachIndexed { i, oldItem ->
                    if (oldItem != value[i]) {
                        notifyItemChanged(i)
                    }
                }
                if (value.size > old.size) {
                    // For example, going from 3 to 5 items inserts 2 positions starting at index
                    // 3.
                    notifyItemRangeInserted(old.size, value.size - old.size)
                }
            }
        }

    /**
     * Both known view types inflate the same layout into the same holder class, and any other
     * value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            QuickAddItem.AddSuggested.viewType -> {
                QuickAddCarouselItemViewHolder(parent.inflate(R.layout.adapter_quick_add_item))
            }
            QuickAddItem.AddManual.viewType -> {
                QuickAddCarouselItemViewHolder(parent.inflate(R.layout.adapter_quick_add_item))
            }
            else -> throw IllegalArgumentException("Unexpected view type provided! $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type check on the holder means a mismatched holder is simply left unbound rather
        // than failing.
        when (val item = listItems[position]) {
            is QuickAddItem.AddSuggested -> {
                if (holder is QuickAddCarouselItemViewHolder) {
                    holder.bind(item)
                }
            }
            is QuickAddItem.AddManual -> {
                if (holder is QuickAddCarouselItemViewHolder) {
                    holder.bindManualAdd(item)
                }
            }
        }
    }

    override fun getItemCount(): Int = listItems.size

    override fun getItemViewType(position: Int): Int {
        // Returns 0x01 for suggested entries and 0x00 for the manual entry, taken from each
        // class's companion.
        return listItems[position].viewType
    }
}
