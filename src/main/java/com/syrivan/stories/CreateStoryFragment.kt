/*
 * Hosts the Compose story-creation screen in a Hilt-injected fragment with the app toolbar hidden.
 * When the screen calls onExit, the fragment pops the navigation back stack.
 */
package com.syrivan.stories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import com.syrivan.root.ToolbarConfig
import com.syrivan.viewarchitecture.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * With the base class given here, the generated Hilt_CreateStoryFragment extends BaseFragment.
 */
@AndroidEntryPoint(BaseFragment::class)
class CreateStoryFragment : Hilt_CreateStoryFragment() {
    override val toolbarConfig: ToolbarConfig
        get() = ToolbarConfig.HIDDEN

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view's lifecycle rather than the fragment's,
            // since a fragment on the back stack can outlive its view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CreateStoryScreen(
                    onExit = { findNavController().popBackStack() },
                )
            }
        }
    }
}
