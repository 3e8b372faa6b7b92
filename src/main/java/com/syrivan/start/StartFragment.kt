/*
 * Acts as a routing screen: it decides where a user goes and leaves itself, showing its own
 * content only when it cannot route. Routing runs in onCreate and again in every onResume. If
 * birth info setup is complete, it goes to home or to phone-number entry and removes this screen
 * from the back stack. Otherwise it pops back when there is an earlier screen. The Compose view is
 * only a fallback with a retry button.
 */
package com.syrivan.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.syrivan.R
import com.syrivan.configuration.RemoteConfigFlagKey
import com.syrivan.defaultAnalytics
import com.syrivan.defaultConfig
import com.syrivan.defaultPreferences
import com.syrivan.design.composable.UnderlineTextButton
import com.syrivan.utils.safeNavigate
import com.syrivan.viewarchitecture.BaseFragment

class StartFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Routes before any view is created, so a user with finished setup never sees this screen.
        navigateToRelevantFragment()
    }

    override fun onResume() {
        super.onResume()

        // Runs again on each return to this screen, for example after the onboarding above it is
        // popped, so the new setup state is picked up.
        navigateToRelevantFragment()
    }

    override fun hasBottomNavigation(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, not when the view
        // is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            Box(contentAlignment = Alignment.Center) {
                // Reached only when routing did not leave this screen; a tap logs an unexpected
                // error and then retries the routing.
                UnderlineTextButton(getString(R.string.something_wrong_try_again)) {
                    defaultAnalytics.logUnexpectedError(Throwable("User shown StartFragment"))
                    navigateToRelevantFragment()
                }
            }
        }
    }

    private fun navigateToRelevantFragment() {
        // Missing user data (toNullable gives null) counts as unfinished setup.
        if (defaultPreferences.userDataPreference.get().toNullable()?.hasCompletedBirthInfoSetup == true) {
            // Home is chosen if the user has a phone number or either remote flag is on. Example:
            // no phone number and both flags off leads to phone-number entry. Popping up to
            // startFragment inclusively keeps Back from returning here.
            findNavController().safeNavigate(
                if (defaultPreferences.userDataPreference.get().toNullable()?.hasPhoneNumber == true || defaultConfig.getFlag(RemoteConfigFlagKey.fb_addphonenumber_v2) || defaultConfig.getFlag(RemoteConfigFlagKey.allow_fb_login_android)) {
                    StartFragmentDirections.actionStartFragmentToHomeFragment()
                } else {
                    StartFragmentDirections.actionStartFragmentToChangePhoneNumberFragment()
                },
                NavOptions.Builder()
                    .setPopUpTo(R.id.startFragment, true)
                    .build()
            )
        } else if (findNavController().previousBackStackEntry != null) {
            // Without finished setup, fall back to the previous screen instead. At launch there is
            // none: RootActivity opens the onboarding above this screen.
            findNavController().popBackStack()
        }
    }
}
