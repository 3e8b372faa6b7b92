/*
 * Shows or hides the footer's top spacing and squiggle image together from hasSquiggle. It chooses
 * the squiggle resource by passing the question's hash code to getVerticalSquiggle.
 */
package com.syrivan.communityintel

import android.view.View
import android.widget.ImageView
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.utils.getVerticalSquiggle

class CIFooterViewHolder(
        val view: View
) : RecyclerView.ViewHolder(view) {

    fun bind(item: CIListItem.Footer) {
        view.findViewById<Space>(R.id.top_spacing).visibility = if (item.hasSquiggle) View.VISIBLE else View.GONE
        view.findViewById<ImageView>(R.id.image_squiggle).visibility = if (!item.hasSquiggle) View.GONE else View.VISIBLE
        view.findViewById<ImageView>(R.id.image_squiggle).setImageResource(getVerticalSquiggle(item.intel.question.hashCode()))
    }
}
