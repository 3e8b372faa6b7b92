/*
 * Shows one underlined text button in the Compose view that backs a RecyclerView row. The caller
 * picks one of two strings through isSelf and supplies the click action.
 */
package com.syrivan.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.design.Dimensions
import com.syrivan.design.composable.UnderlineTextButton
import com.syrivan.design.composable.getString

/** The profile list's link to chaos mode, worded for the user's own profile or a friend's. */
class ChaosModeViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
    fun bind(isSelf: Boolean, onClick: () -> Unit) {
        // setContent runs again on every bind, so a recycled holder swaps its old text and click
        // handler for the new row's.
        composeView.setContent {
            UnderlineTextButton(
                text = getString(if (isSelf) R.string.profile_chaos_mode_self else R.string.profile_chaos_mode_friend),
                modifier = Modifier.padding(Dimensions.Spaces.spaceRegular),
                onClick = onClick
            )
        }
    }
}
