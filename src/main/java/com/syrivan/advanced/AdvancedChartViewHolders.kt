/*
 * Holds the RecyclerView holders for the advanced chart rows: the user's own row, each category
 * reading and the closing feedback prompt. Each binds from an AdvancedChartListItem row; the
 * reading holder switches between a full and a locked look on the row's paid flag, and the prompt
 * draws itself with Compose inside its ComposeView, reporting a thumb tap as a FeedbackSentiment.
 */
package com.syrivan.advanced

import android.view.View
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.configuration.RemoteConfig
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.databinding.AdapterCategoryReadingBinding
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.getString
import com.syrivan.feedback.FeedbackSentiment
import com.syrivan.models.HumanCategory
import com.syrivan.utils.setVisible

/** The row naming whose chart this is, with their sun, moon and rising signs. */
class UserInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Both views must exist in the layout; the !! throws at construction when one does not.
     */
    private val name: TextView = view.findViewById<TextView>(R.id.user_name)!!
    private val signs: TextView = view.findViewById<TextView>(R.id.user_signs)!!

    fun bind(item: AdvancedChartListItem.UserInfo, config: RemoteConfig) {
        // Prefers the display name and falls back to the username after an @, so a null display
        // name with username luna gives @luna; with neither the text is cleared.
        name.text = item.displayName ?: item.userName?.let { "@$it" }
        // Fills the ac_user_signs format with each sign's name in the order sun, moon, rising.
        signs.text = itemView.context.getString(
            R.string.ac_user_signs,
            item.userSigns.sunSign.name,
            item.userSigns.moonSign.name,
            item.userSigns.risingSign.name
        )
    }
}

/** One part of life's reading; an unpaid one shows locked, with its text faded and cut short. */
class CategoryReadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = AdapterCategoryReadingBinding.bind(view)

    fun bind(item: AdvancedChartListItem.CategoryReadingItem) {
        binding.title.text = item.reading.title
        // The when covers every HumanCategory, so a new category needs its own string here.
        binding.basedOn.setText(
            when (item.reading.category) {
                HumanCategory.Self -> R.string.ac_based_on_self
                HumanCategory.SexLove -> R.string.ac_based_on_sex_love
                HumanCategory.Work -> R.string.ac_based_on_work
                HumanCategory.FriendsFamily -> R.string.ac_based_on_friends_family
            }
        )
        binding.description.text = item.reading.body
        // Every bind sets the line limit, the lock icon and the fade both ways, because a recycled
        // holder may last have shown a row of the other kind. Example: an unpaid reading shows two
        // lines under the lock and fade; a paid one shows every line.
        binding.description.maxLines = if (item.paid) Int.MAX_VALUE else LOCKED_LINES
        binding.iconLock.setVisible(!item.paid)
        binding.fadeout.setVisible(!item.paid)
    }

    private companion object {
        /** How much of a locked reading shows. */
        const val LOCKED_LINES = 2
    }
}

/** The prompt at the end of the readings that asks whether they were any good. */
class FeedbackEntryViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    fun bind(onEvent: (FeedbackSentiment) -> Unit) {
        // setContent on each bind replaces the earlier content, so a recycled holder calls the
        // callback of its newest row.
        composeView.setContent {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimensions.Spaces.largePadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = getString(RemoteConfigKey.ac_feedback_prompt), style = NeueCostarTypography.subheader)
                Row(horizontalArrangement = Arrangement.Center) {
                    IconButton(onClick = { onEvent(FeedbackSentiment.Positive) }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_thumb_outline),
                            contentDescription = getString(R.string.ac_feedback_thumbs_up)
                        )
                    }
                    // Uses the same outline thumb as the first button, turned 180 degrees to point
                    // down.
                    IconButton(onClick = { onEvent(FeedbackSentiment.Negative) }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_thumb_outline),
                            contentDescription = getString(R.string.ac_feedback_thumbs_down),
                            modifier = Modifier.rotate(180f)
                        )
                    }
                }
            }
        }
    }
}
