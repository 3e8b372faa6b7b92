/*
 * Shows the profile updates screen as a RecyclerView list: each UpdatesListItem reports a
 * viewType, getItemViewType passes it on, onCreateViewHolder turns it into the matching holder,
 * and onBindViewHolder casts that holder back by the item's class and binds it. Analysis rows get
 * clickListener, and the daily summary gets feedbackClickListener and viewModel.feedbackState.
 * ChaosMode and Premium rows carry their own callbacks.
 */
package com.syrivan.profile.updates

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.groupedupdate.DisplayableGroupUpdate
import com.syrivan.models.FeedbackMood
import com.syrivan.profile.ChaosModeViewHolder
import com.syrivan.profile.compatibility.PremiumLinksViewHolder
import com.syrivan.utils.RefreshAdapter
import com.syrivan.utils.inflate

/**
 * The two listeners and the view model are only handed to holders at bind time, and listItems is
 * the adapter's only other state.
 */
class UpdatesAdapter(
    private val clickListener: (DisplayableGroupUpdate) -> Unit,
    private val feedbackClickListener: (FeedbackMood) -> Unit,
    private val viewModel: UpdatesViewModel,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Setting the list refreshes this adapter
    var listItems by RefreshAdapter<UpdatesListItem>(this)

    /**
     * Six view types inflate an XML layout under parent, while ChaosMode and Premium wrap a new
     * ComposeView built from parent's context. A viewType not listed here throws
     * IllegalArgumentException, so a new UpdatesListItem kind needs a branch both here and in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            UpdatesListItem.DailySummary.viewType -> {
                val view = parent.inflate(R.layout.adapter_updates_daily_summary)
                UpdatesDailySummaryViewHolder(view)
            }

            UpdatesListItem.Cutout.viewType -> {
                val view = parent.inflate(R.layout.adapter_updates_cutout)
                UpdatesCutoutViewHolder(view)
            }

            UpdatesListItem.Category.viewType -> {
                val view = parent.inflate(R.layout.adapter_updates_category)
                UpdatesCategoryViewHolder(view)
            }

            UpdatesListItem.Analysis.viewType -> {
                val view = parent.inflate(R.layout.adapter_updates_analysis)
                UpdatesAnalysisViewHolder(view)
            }

            UpdatesListItem.Header.viewType -> {
                val view = parent.inflate(R.layout.adapter_updates_header)
                UpdatesHeaderViewHolder(view)
            }

            UpdatesListItem.SocialScope.viewType -> {
                val view = parent.inflate(R.layout.adapter_updates_socialscope)
                UpdatesSocialScopeViewHolder(view)
            }

            UpdatesListItem.ChaosMode.viewType -> {
                ChaosModeViewHolder(ComposeView(parent.context))
            }

            UpdatesListItem.Premium.viewType -> {
                PremiumLinksViewHolder(ComposeView(parent.context))
            }

            else -> throw IllegalArgumentException("Unexpected view type provided! $viewType")
        }
    }

    /**
     * Reads listItems on every call, so the count follows a newly assigned list at once.
     */
    override fun getItemCount() = listItems.size

    /**
     * The item's own viewType is what onCreateViewHolder switches on, so this value is what pairs
     * an item with the holder built for it.
     */
    override fun getItemViewType(position: Int): Int {
        val listItem = listItems[position]
        return listItem.viewType
    }

    /**
     * Each cast holds only while every item class reports the viewType whose branch in
     * onCreateViewHolder builds that holder class. A mismatch ends in ClassCastException.
     * ChaosMode and Premium items pass their fields and onClick straight to the Compose holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listItem = listItems[position]
        when (listItem) {
            is UpdatesListItem.DailySummary -> (holder as UpdatesDailySummaryViewHolder).bind(
                listItem, feedbackClickListener, viewModel.feedbackState
            )

            is UpdatesListItem.Cutout -> (holder as UpdatesCutoutViewHolder).bind(listItem)
            is UpdatesListItem.Category -> (holder as UpdatesCategoryViewHolder).bind(listItem)
            is UpdatesListItem.Analysis -> (holder as UpdatesAnalysisViewHolder).bind(
                listItem, clickListener
            )

            is UpdatesListItem.Header -> (holder as UpdatesHeaderViewHolder).bind(listItem)
            is UpdatesListItem.SocialScope -> (holder as UpdatesSocialScopeViewHolder).bind(
                listItem
            )

            is UpdatesListItem.ChaosMode -> {
                (holder as ChaosModeViewHolder).bind(listItem.isSelf, listItem.onClick)
            }

            is UpdatesListItem.Premium -> {
                (holder as PremiumLinksViewHolder).bind(listItem.state, listItem.onClick)
            }
        }
    }
}
