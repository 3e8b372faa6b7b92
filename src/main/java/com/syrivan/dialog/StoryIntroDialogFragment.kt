/*
 * Hosts a Compose stories pop-up in a dialog, built from the current user's daag; when the
 * pop-up's callback runs, the intro is marked as seen before the dialog closes.
 */
package com.syrivan.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import com.syrivan.defaultDaagRepository
import com.syrivan.defaultPreferences
import com.syrivan.stories.StoriesFeaturePopUp
import com.syrivan.stories.StoriesPopupDialogState

class StoryIntroDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition's disposal to the fragment's view lifecycle, so it is torn down
        // with the view rather than when the window detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            val userDaag = defaultDaagRepository.currentDaag
            val stateHolder = StoriesPopupDialogState(userDaag)

            StoriesFeaturePopUp(stateHolder) {
                // The flag is set before dismiss, so it is recorded even if the dialog closes
                // immediately.
                defaultPreferences.seenStoriesIntroPopup.set(true)
                dismiss()
            }
        }
    }
}
