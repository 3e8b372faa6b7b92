/*
 * Shows the curated answers for one sign as pages, binding each with AnswerViewHolder from a list
 * the caller assigns.
 */
package com.syrivan.communityintel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.models.AstroSign
import com.syrivan.models.CommunityIntelCuratedAnswer
import com.syrivan.utils.inflate

class AnswersPagerAdapter(
    private val sign: AstroSign
) : RecyclerView.Adapter<AnswerViewHolder>() {

    var list = listOf<CommunityIntelCuratedAnswer>()

    /**
     * Every page inflates the same layout, whatever the viewType is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        return AnswerViewHolder(
            parent.inflate(
                R.layout.adapter_community_intel_answer_viewpager
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        // Odd positions (1, 3, 5…) get the top spacer, and even positions do not.
        holder.bind(list[position], sign, position % 2 == 1)
    }
}
