package com.syrivan.profile.updates

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.components.FeedbackView
import com.syrivan.groupedupdate.DisplayableGroupUpdate
import com.syrivan.models.FeedbackMood
import com.syrivan.models.FeedbackState
import com.syrivan.utils.underlined

/*
 * The view holders of the profile's updates page (UpdatesAdapter), one per row kind with a layout.
 */

/** The day's summary: its date, its lines with their linked planets, the cutout and feedback. */
class UpdatesDailySummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: UpdatesListItem.DailySummary, feedbackClickListener: (FeedbackMood) -> Unit, feedbackState: FeedbackState?) {
        val summary = item.displayableDailySummary
        itemView.findViewById<TextView>(R.id.informal_date).text = summary.dailyDate
        val text = SpannableStringBuilder()
        summary.dailyLines.forEach { line ->
            if (text.isNotEmpty()) text.append("\n\n")
            text.append(line.leadingText).append("\n").append(line.bodyText.underlined(line.clickableRange))
        }
        summary.snlSummaryTextLines.forEach { line ->
            if (text.isNotEmpty()) text.append("\n\n")
            text.append(line.clickableRange?.let { line.text.underlined(it) } ?: line.text)
        }
        itemView.findViewById<TextView>(R.id.daily_summary_text).apply {
            this.text = text
            movementMethod = LinkMovementMethod.getInstance()
        }
        itemView.findViewById<ImageView>(R.id.cutout).setImageResource(summary.cutout)
        itemView.findViewById<FeedbackView>(R.id.feedback).apply {
            updateState(feedbackState)
            navigateToFeedbackPage(feedbackClickListener)
        }
    }
}

/** The cutout that closes a category's section. */
class UpdatesCutoutViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: UpdatesListItem.Cutout) = itemView.findViewById<ImageView>(R.id.cutout).setImageResource(item.cutoutRes)
}

/** A category's title. */
class UpdatesCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: UpdatesListItem.Category) {
        itemView.findViewById<TextView>(R.id.title).text = item.title
    }
}

/** One grouped update's title and reading; a tap opens it. */
class UpdatesAnalysisViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: UpdatesListItem.Analysis, clickListener: (DisplayableGroupUpdate) -> Unit) {
        itemView.findViewById<TextView>(R.id.title).text = item.displayableGroupUpdate.title
        itemView.findViewById<TextView>(R.id.body).text = item.displayableGroupUpdate.body
        itemView.setOnClickListener { clickListener(item.displayableGroupUpdate) }
    }
}

/** A heading over a part of the page. */
class UpdatesHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: UpdatesListItem.Header) {
        itemView.findViewById<TextView>(R.id.title).text = item.title
    }
}

/** One line of the day's compatibility with a friend. */
class UpdatesSocialScopeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: UpdatesListItem.SocialScope) {
        itemView.findViewById<TextView>(R.id.title).text = item.title
        itemView.findViewById<TextView>(R.id.body).text = item.text
    }
}
