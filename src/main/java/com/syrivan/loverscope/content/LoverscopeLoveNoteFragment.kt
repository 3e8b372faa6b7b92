/*
 * Displays a partner's love note read-only, straight from its navigation arguments: there is no
 * view model, request or loading state, so nothing can fail or need a retry. The archive screen
 * fills the partner name, question and response when it navigates here.
 */
package com.syrivan.loverscope.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import com.syrivan.R
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.VSpace
import com.syrivan.viewarchitecture.BaseFragment

/** A love note the partner wrote: the question and their answer. */
class LoverscopeLoveNoteFragment : BaseFragment() {

    /**
     * Read only inside setContent, so missing arguments make navArgs throw when the view is built.
     */
    private val args by navArgs<LoverscopeLoveNoteFragmentArgs>()

    override fun hasBottomNavigation() = false

    override fun showCloseButton() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(Modifier.padding(Dimensions.Spaces.largePadding), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(getString(R.string.ls_love_note_from, args.partnerName), style = NeueCostarTypography.overline)
                    VSpace(Dimensions.Spaces.mediumSpace)
                    Text(args.question, style = NeueCostarTypography.h4)
                    VSpace(Dimensions.Spaces.largeSpace)
                    Text(args.response, style = NeueCostarTypography.h3)
                }
            }
        }
}
