/*
 * Hosts the change-phone-number Compose screen in a bottom sheet. The screen's state comes from a
 * ViewModel, and its events are split: the sheet itself either dismisses or opens the privacy
 * policy, and every other event goes to the ViewModel. A logout signal from the ViewModel sends
 * the user to onboarding, and that signal is collected only while the sheet's view exists.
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.syrivan.R
import com.syrivan.utils.buildViewModelProviderFactory
import com.syrivan.utils.launchCustomTab
import com.syrivan.utils.safeNavigate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * The change-phone-number flow in a sheet over home: it closes once the number is verified or
 * skipped, or when the user puts it off.
 */
class ChangePhoneNumberBottomSheetFragment : BottomSheetDialogFragment() {

    private val viewModel by lazy {
        // ViewModelProvider asks the factory only when this fragment's store holds no
        // ChangePhoneNumberViewModel yet, so a sheet recreated after a configuration change keeps
        // the same ViewModel and state.
        ViewModelProvider(this, buildViewModelProviderFactory { createChangePhoneNumberViewModel() })[ChangePhoneNumberViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties the composition to the view's lifecycle, so it is disposed when the view is
            // destroyed even if the fragment object lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.state.collectAsState()
                // Only this host passes canHide = true; the full-screen host leaves the parameter
                // at its default.
                ChangePhoneNumberScreen(state, canHide = true) { event ->
                    when (event) {
                        // Both events end the flow here by closing the sheet, and neither is
                        // passed on to the ViewModel.
                        ChangePhoneNumberScreenEvent.Complete,
                        ChangePhoneNumberScreenEvent.SkipDialogAndHide -> dismiss()
                        ChangePhoneNumberScreenEvent.OpenPrivacyPolicy ->
                            launchCustomTab(requireContext(), getString(R.string.privacy_policy_url))
                        else -> viewModel.onScreenEvent(event)
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collecting in the view lifecycle scope stops when the view is destroyed, so navigation
        // never runs on a sheet that has no view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.logoutTrigger.collect {
                findNavController().safeNavigate(ChangePhoneNumberBottomSheetFragmentDirections.actionGlobalOnboarding())
            }
        }
    }
}
