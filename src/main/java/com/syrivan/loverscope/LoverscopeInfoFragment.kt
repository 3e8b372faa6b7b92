/*
 * Shows the Loverscope intro as Compose content and moves on when the user continues. The button
 * logs an analytics event and calls choosePartnerClicked. Navigation happens only later, when
 * showChoosePartnerLiveData fires, and the target is picked from the friends list in
 * choosePartnerArgsLiveData. The view model is built in onCreate, so it exists before the composed
 * button or the observer set up in onViewCreated can reach it.
 */
package com.syrivan.loverscope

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
import androidx.navigation.fragment.findNavController
import com.syrivan.R
import com.syrivan.analytics.Event
import com.syrivan.defaultAnalytics
import com.syrivan.defaultApi
import com.syrivan.defaultSchedulers
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.CostarWideTextButton
import com.syrivan.design.composable.VSpace
import com.syrivan.utils.safeNavigate
import com.syrivan.viewarchitecture.BaseFragment

/**
 * Loverscope's intro: what it is, and a button on to choosing a partner, or to adding friends when
 * the user has none.
 */
class LoverscopeInfoFragment : BaseFragment() {

    /**
     * Set in onCreate; being lateinit, reading it before then throws.
     */
    private lateinit var viewModel: LoverscopePlaceholderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel { LoverscopePlaceholderViewModel(defaultApi, defaultSchedulers) }
    }

    override fun hasBottomNavigation() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Keeps the composition until the fragment's view lifecycle is destroyed, not merely
            // until the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(Modifier.padding(Dimensions.Spaces.largePadding), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(getString(R.string.loverscope_info_title), style = NeueCostarTypography.h2)
                    VSpace(Dimensions.Spaces.largeSpace)
                    Text(getString(R.string.loverscope_info_body), style = NeueCostarTypography.body)
                    VSpace(Dimensions.Spaces.largeSpace)
                    CostarWideTextButton(buttonText = getString(R.string.loverscope_info_continue)) {
                        defaultAnalytics.logEvent(Event.LoverscopeInfoContinueTap)
                        // This tap does not navigate by itself; the screen changes in the
                        // showChoosePartnerLiveData observer below.
                        viewModel.choosePartnerClicked()
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The emitted value is not read; each emission triggers one navigation.
        observe(viewModel.showChoosePartnerLiveData) {
            // Friends still loading count as some: the partner screen loads them itself.
            val friends = viewModel.choosePartnerArgsLiveData.value?.friends
            // Example: an empty friends list leads to the friends screen so the user can add
            // someone; a list with one friend or more, or null, leads to choosing a partner.
            findNavController().safeNavigate(
                if (friends != null && friends.isEmpty()) {
                    LoverscopeInfoFragmentDirections.actionLoverscopeInfoFragmentToFriendsFragment()
                } else {
                    LoverscopeInfoFragmentDirections.actionLoverscopeInfoFragmentToLoverscopeChoosePartnerFragment()
                }
            )
        }
    }
}
