/*
 * Shows listItems as a RecyclerView with three row kinds. getItemViewType reads each item's
 * viewType. onCreateViewHolder maps that number to a holder built from an inflated layout or a
 * ComposeView. onBindViewHolder gives the item at the same position to the matching holder. The
 * RemoteConfig from the constructor is passed only to user-info rows.
 */
package com.syrivan.advanced

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.configuration.RemoteConfig
import com.syrivan.utils.RefreshAdapter
import com.syrivan.utils.inflate

class AdvancedChartAdapter(
    private val config: RemoteConfig,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listItems: List<AdvancedChartListItem> by RefreshAdapter(this)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Each key here must equal a viewType that getItemViewType can return; any other number,
        // such as 3, throws.
        return when (viewType) {
            AdvancedChartListItem.UserInfo.viewType -> {
                val view = parent.inflate(R.layout.adapter_user_info)
                UserInfoViewHolder(view)
            }
            AdvancedChartListItem.CategoryReadingItem.viewType -> {
                val view = parent.inflate(R.layout.adapter_category_reading)
                CategoryReadingViewHolder(view)
            }
            AdvancedChartListItem.FeedbackEntry.viewType -> {
                val composeView = ComposeView(parent.context)
                FeedbackEntryViewHolder(composeView)
            }
            else -> throw IllegalArgumentException("Unexpected view type provided! $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int = listItems[position].viewType

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listItems[position]

        // Both the item type and the holder type must match; a pair that fits no branch leaves the
        // holder unbound.
        when {
            item is AdvancedChartListItem.UserInfo && holder is UserInfoViewHolder -> {
                holder.bind(item, config)
            }
            item is AdvancedChartListItem.CategoryReadingItem && holder is CategoryReadingViewHolder -> {
                holder.bind(item)
            }
            item is AdvancedChartListItem.FeedbackEntry && holder is FeedbackEntryViewHolder -> {
                holder.bind(item.onEvent)
            }
        }
    }
}
