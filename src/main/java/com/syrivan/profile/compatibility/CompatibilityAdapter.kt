/*
 * Turns the compatibility ViewModel's items into rows. The summary box gets the scroll callback,
 * the analyses get the ViewModel, and the chaos-mode row gets the item's own click action.
 */
package com.syrivan.profile.compatibility

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.profile.ChaosModeViewHolder
import com.syrivan.utils.RefreshAdapter
import com.syrivan.utils.inflate

/** The compatibility list: the summary box, whose rows scroll to their analysis, the analyses and chaos mode. */
class CompatibilityAdapter(
    private val viewModel: CompatibilityViewModel,
    private val scrollTo: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is replaced as a whole, and the adapter reads it for counts, types and binding.
     */
    var listItems: List<CompatibilityListItem> by RefreshAdapter(this)

    override fun getItemViewType(position: Int) = listItems[position].viewType

    override fun getItemCount() = listItems.size

    /**
     * Any view type other than the three handled here throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        CompatibilityListItem.Summary.viewType -> CompatibilitySummaryBoxViewHolder(parent.inflate(R.layout.adapter_compatibility_summary_box))
        CompatibilityListItem.Analysis.viewType -> CompatibilityAnalysisViewHolder(parent.inflate(R.layout.adapter_compatibility_analysis))
        CompatibilityListItem.ChaosMode.viewType -> ChaosModeViewHolder(ComposeView(parent.context))
        else -> throw IllegalArgumentException("Unexpected view type provided! $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = listItems[position]) {
            is CompatibilityListItem.Summary -> (holder as CompatibilitySummaryBoxViewHolder).bind(item, scrollTo)
            is CompatibilityListItem.Analysis -> (holder as CompatibilityAnalysisViewHolder).bind(item, viewModel)
            is CompatibilityListItem.ChaosMode -> (holder as ChaosModeViewHolder).bind(isSelf = false, item.onClick)
            else -> Unit
        }
    }
}
