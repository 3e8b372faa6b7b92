/*
 * Hosts the story-viewing Compose screen in a fragment and turns the screen's context actions into
 * navigation. The fragment hides the toolbar and builds a ComposeView whose composition lives as
 * long as the fragment's view. It then hands ViewStoryScreen a callback: Exit pops the back stack,
 * while ProfileTouch and OpenDms both open the profile destination for the action's friendId and
 * differ only in the page the profile starts on.
 */
package com.syrivan.stories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import com.syrivan.models.EntityId
import com.syrivan.profile.ProfilePage
import com.syrivan.root.ToolbarConfig
import com.syrivan.viewarchitecture.BaseFragment
import com.syrivan.utils.safeNavigate
import dagger.hilt.android.AndroidEntryPoint

/**
 * Because BaseFragment is named in the annotation, the Hilt_ViewStoryFragment superclass extends
 * BaseFragment, so base behaviour such as toolbarConfig still applies here.
 */
@AndroidEntryPoint(BaseFragment::class)
class ViewStoryFragment : Hilt_ViewStoryFragment() {

    /**
     * Overrides the base fragment's toolbar setting so that this screen shows no toolbar.
     */
    override val toolbarConfig: ToolbarConfig = ToolbarConfig.HIDDEN

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view lifecycle, so the composition is released when
            // the view is destroyed, for example when the fragment goes to the back stack, and not
            // merely when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Both profile branches pass EntityId.noId and use the action's friendId as
                // userId. Only startingPage differs: Compatibility for a profile tap and Messages
                // for opening DMs.
                ViewStoryScreen { action ->
                    when (action) {
                        is ViewStoryContextActions.Exit -> findNavController().popBackStack()
                        is ViewStoryContextActions.ProfileTouch ->
                            findNavController()
                                .safeNavigate(
                                    directions = ViewStoryFragmentDirections
                                        .actionViewStoryFragmentToProfileFragment(
                                            entityId = EntityId.noId,
                                            startingPage = ProfilePage.Compatibility,
                                            userId = action.friendId
                                        )
                                )

                        is ViewStoryContextActions.OpenDms ->
                            findNavController()
                                .safeNavigate(
                                    directions = ViewStoryFragmentDirections
                                        .actionViewStoryFragmentToProfileFragment(
                                            entityId = EntityId.noId,
                                            startingPage = ProfilePage.Messages,
                                            userId = action.friendId
                                        )
                                )
                    }
                }
            }
        }
    }
}
