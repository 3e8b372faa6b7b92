/*
 * Shows the message screen as a Compose view inside a fragment whose toolbar depends on its
 * navigation arguments. The arguments arrive as a bundle, either from navigation or from
 * fromArguments, and navArgs turns them back into MessageFragmentArgs the first time args is read.
 */
package com.syrivan.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.syrivan.root.ToolbarConfig

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseComposeFragment::class)
class MessageFragment : Hilt_MessageFragment() {

    val args: MessageFragmentArgs by navArgs()
    val viewModel: MessageViewModel by viewModels()

    /**
     * Worked out again on each access. For example, usedInPager = true gives HIDDEN, and hasTitle
     * then returns false.
     */
    override val toolbarConfig: ToolbarConfig get() =
        if (args.usedInPager) ToolbarConfig.HIDDEN
        else ToolbarConfig.BACK_WITH_TITLE

    /**
     * Keep in step with toolbarConfig: a title is reported only when the toolbar is not hidden.
     */
    override fun hasTitle(): Boolean = !args.usedInPager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MainTheme {
                    MessageScreen()
                }
            }
        }
    }

    override fun hasDarkStatusBar(): Boolean = false

    override fun usesAdjustResize(): Boolean = true

    companion object {
        /**
         * Stores the arguments as a bundle so that args can later read them back through
         * fromBundle.
         */
        fun fromArguments(fragmentArgs: MessageFragmentArgs): MessageFragment =
            MessageFragment().apply { arguments = fragmentArgs.toBundle() }
    }
}
