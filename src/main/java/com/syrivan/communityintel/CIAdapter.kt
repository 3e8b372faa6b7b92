/*
 * Feeds a question page into a RecyclerView as a header, answer rows and a footer. newInfo is the
 * entry point: it stores the user's planet and rebuilds listItems, whose assignment goes through
 * the RefreshAdapter delegate. getItemViewType reads each item's viewType, and onCreateViewHolder
 * maps that type to a holder. onBindViewHolder then pairs item and holder by type, passing the
 * fixed sign and, for user answers, the stored planet.
 */
package com.syrivan.communityintel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.models.AstroSign
import com.syrivan.models.MinimalUser
import com.syrivan.models.Planet
import com.syrivan.models.QuestionPage
import com.syrivan.utils.RefreshAdapter
import com.syrivan.utils.inflate

class CIAdapter(
        private val sign: AstroSign,
        private val friendClicked: (MinimalUser) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only by newInfo, so it stays null until the first page arrives; only user-answer rows
     * receive it.
     */
    private var userPlanet: Planet? = null

    var listItems: List<CIListItem> by RefreshAdapter(this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            CIListItem.Header.viewType -> {
                CIHeaderViewHolder(
                        parent.inflate(R.layout.adapter_community_intel_header),
                        friendClicked
                )
            }
            // Both answer kinds share one holder and layout, and onBindViewHolder tells them apart
            // by item type.
            CIListItem.CuratedAnswer.viewType, CIListItem.UserAnswer.viewType -> {
                AnswerViewHolder(parent.inflate(R.layout.adapter_community_intel_answer_list))
            }
            CIListItem.Footer.viewType -> {
                CIFooterViewHolder(parent.inflate(R.layout.adapter_community_intel_footer))
            }
            else -> throw IllegalArgumentException("Unexpected view type provided! $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listItems[position]

        // Each branch needs both the item and the holder type to match; any other pairing leaves
        // the holder unbound.
        if(item is CIListItem.Header && holder is CIHeaderViewHolder)
            holder.bind(item)
        else if(item is CIListItem.CuratedAnswer && holder is AnswerViewHolder)
            holder.bind(item.curatedAnswer, sign)
        else if (item is CIListItem.UserAnswer && holder is AnswerViewHolder)
            holder.bind(item.userAnswer, sign, userPlanet)
        else if (item is CIListItem.Footer && holder is CIFooterViewHolder)
            holder.bind(item)
    }

    override fun getItemViewType(position: Int) = listItems[position].viewType

    override fun getItemCount() = listItems.size

    fun newInfo(page: QuestionPage) {
        userPlanet = page.userPlanet
        // With no user answers the list is just the header and a footer without squiggle, so
        // curated answers are left out entirely.
        listItems = if(page.userAnswers.isEmpty()) {
            listOf(
                    CIListItem.Header(page),
                    CIListItem.Footer(page, false)
            )
        } else {
            listOf(CIListItem.Header(page)) +
                    page.userAnswers.map { CIListItem.UserAnswer(it) } +
                    page.curatedAnswers.drop(3).map { CIListItem.CuratedAnswer(it) } +
                    listOf(CIListItem.Footer(page, true))
        }
    }
}
