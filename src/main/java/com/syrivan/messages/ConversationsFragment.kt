/*
 * Shows the conversations Compose screen in a fragment and turns its events into navigation. A
 * chosen friend opens their profile on the Messages page, the show-all action opens the friends
 * list, and other events are dropped. The fragment-scoped view model retries on each resume, and
 * the toolbar title is set once the activity exists.
 */
package com.syrivan.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.syrivan.R
import com.syrivan.profile.ProfilePage
import com.syrivan.utils.safeNavigate
import com.syrivan.viewarchitecture.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class ConversationsFragment : Hilt_ConversationsFragment() {
    /**
     * Scoped to this fragment, so the same instance survives configuration changes and is cleared
     * only when the fragment is finally destroyed.
     */
    val viewModel: ConversationsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).also {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // on window detach, so screen state lasts as long as the view.
            it.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            it.setContent {
                ConversationsScreen(
                    screenEvent = { event ->
                        when (event) {
                            is ConversationsScreenEvent.FriendSelected -> {
                                val friend = event.friend
                                // Opens the friend's profile on its Messages page, using their
                                // birthed entity id as the chart perspective.
                                findNavController().safeNavigate(
                                    ConversationsFragmentDirections.actionConversationsFragmentToProfileFragment(
                                        displayName = friend.displayName,
                                        entityId = friend.entityId,
                                        startingPage = ProfilePage.Messages,
                                        userName = friend.username,
                                        userId = friend.userId
                                    )
                                )
                            }
                            ConversationsScreenEvent.ShowAllFriends -> {
                                findNavController().safeNavigate(
                                    ConversationsFragmentDirections.actionConversationsFragmentToFriendsFragment()
                                )
                            }
                            else -> {}
                        }
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first one included, so the list reloads whenever the user
        // comes back, for example after leaving a profile.
        viewModel.retry()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The title comes from a string resource and is written to the host activity's default
        // toolbar.
        rootActivity.toolbarBinding.toolbarDefault
            .setTitle(this.getString(R.string.fragment_conversations))
    }
}
