/*
 * Hosts the change-phone-number Compose screen full screen, without bottom navigation. The
 * screen's state comes from a ViewModel: Complete navigates home, the privacy-policy event opens a
 * custom tab, and every other event goes to the ViewModel. A logout signal from the ViewModel
 * navigates to onboarding while the view exists. createChangePhoneNumberViewModel, which this
 * fragment and the sheet both use, builds the ViewModel from the app's default analytics, API and
 * preferences. It reads the stored profile photo's signed URL once, at creation, and passes null
 * when none is stored.
 */
package com.syrivan.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.syrivan.R
import com.syrivan.defaultAnalytics
import com.syrivan.defaultApi
import com.syrivan.defaultPreferences
import com.syrivan.utils.launchCustomTab
import com.syrivan.utils.safeNavigate
import com.syrivan.viewarchitecture.BaseFragment
import kotlinx.coroutines.launch

/**
 * Full-screen host of the change-phone-number flow, where the start sends a user who has no phone
 * number: home once the number is verified (or skipped), onboarding again after logging out.
 */
class ChangePhoneNumberFragment : BaseFragment() {

    private val viewModel by lazy { createViewModel { createChangePhoneNumberViewModel() } }

    override fun hasBottomNavigation() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.state.collectAsState()
                // Unlike the sheet, this host leaves canHide at its default and has no branch for
                // SkipDialogAndHide, so that event reaches the ViewModel through else.
                ChangePhoneNumberScreen(state) { event ->
                    when (event) {
                        // Completion moves forward to home instead of closing, because this screen
                        // is its own navigation destination.
                        ChangePhoneNumberScreenEvent.Complete -> findNavController().safeNavigate(
                            ChangePhoneNumberFragmentDirections.actionChangePhoneNumberFragmentToHomeFragment()
                        )
                        ChangePhoneNumberScreenEvent.OpenPrivacyPolicy ->
                            launchCustomTab(requireContext(), getString(R.string.privacy_policy_url))
                        else -> viewModel.onScreenEvent(event)
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view lifecycle scope, so collection stops with the view and never
            // navigates from a fragment that has none.
            viewModel.logoutTrigger.collect {
                findNavController().safeNavigate(ChangePhoneNumberFragmentDirections.actionGlobalOnboarding())
            }
        }
    }
}

/** The flow's ViewModel on the app's server and stored user, with the user's photo shown. */
internal fun createChangePhoneNumberViewModel() = ChangePhoneNumberViewModel(
    analytics = defaultAnalytics,
    source = ChangePhoneNumberSource(defaultApi, defaultPreferences),
    logoutSource = LogoutSource(defaultPreferences),
    userImageUrl = defaultPreferences.userProfilePhotoUrlPreference.get().toNullable()
        ?.profilePhotoSignedDownloadLink?.signedS3Url,
)
