/*
 * Lets the user write and send a love note, then reports the outcome to the screen below. Typed
 * text lives in the fragment's Compose state, and each edit is also passed to the view model
 * through newValue. The send button calls submitResponse, and the view model answers either on
 * tryAgain, which shows a retry hint, or on exitEvent. On exit the result is written to the
 * previous back stack entry's savedStateHandle before the pop, so the caller can read it when it
 * comes back.
 */
package com.syrivan.loverscope.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syrivan.R
import com.syrivan.analytics.Event
import com.syrivan.defaultAnalytics
import com.syrivan.defaultApi
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.CostarWideTextButton
import com.syrivan.design.composable.OverlappingUserImagesComposable
import com.syrivan.design.composable.VSpace
import com.syrivan.loverscope.network.LoverscopeApiSource
import com.syrivan.viewarchitecture.BaseFragment

/**
 * Writes the user's love note to the day's question. Leaving hands a LoverscopeLoveNoteSubmitEvent
 * back to the screen below, under [RESULT_KEY]: the note sent, or Ignore when nothing was.
 */
class LoverscopeLoveNoteSubmitFragment : BaseFragment() {

    /**
     * Carries every field the submission state needs, so nothing is fetched before writing.
     */
    private val args by navArgs<LoverscopeLoveNoteSubmitFragmentArgs>()
    private lateinit var viewModel: LoverscopeLoveNoteSubmitViewModel

    /**
     * Compose state held by the fragment. submitResponse takes no text, so what it sends is what
     * newValue last received.
     */
    private var note by mutableStateOf("")
    /**
     * Raised by tryAgain and cleared on every send tap, so an old hint does not linger during a
     * new attempt.
     */
    private var showTryAgain by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel {
            LoverscopeLoveNoteSubmitViewModel(
                LoverscopeLoveNotePromptSubmissionState(
                    args.partnerName, args.question, args.questionId, args.currentUserImageUrl, args.partnerImageUrl
                ),
                LoverscopeApiSource(defaultApi, defaultAnalytics)
            )
        }
    }

    override fun hasBottomNavigation() = false

    override fun usesAdjustResize() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(Modifier.padding(Dimensions.Spaces.largePadding), horizontalAlignment = Alignment.CenterHorizontally) {
                    val userImage = args.currentUserImageUrl
                    val partnerImage = args.partnerImageUrl
                    // Copied to local vals because a delegated property cannot be smart cast. With
                    // either URL null the images are left out and the question comes first.
                    if (userImage != null && partnerImage != null) {
                        OverlappingUserImagesComposable(userImage, partnerImage)
                        VSpace(Dimensions.Spaces.largeSpace)
                    }
                    Text(args.question, style = NeueCostarTypography.h4)
                    VSpace(Dimensions.Spaces.largeSpace)
                    // Updates both copies of the text on each keystroke; the field shows the
                    // fragment's copy.
                    TextField(
                        value = note,
                        onValueChange = {
                            note = it
                            viewModel.newValue(it)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text(getString(R.string.ls_love_note_hint, args.partnerName)) }
                    )
                    VSpace(Dimensions.Spaces.largeSpace)
                    // Logged on every tap, retries included, before the outcome is known.
                    CostarWideTextButton(buttonText = getString(R.string.ls_love_note_send)) {
                        defaultAnalytics.logEvent(Event.LoverscopeDailyLoveNoteSubmit)
                        showTryAgain = false
                        viewModel.submitResponse()
                    }
                    if (showTryAgain) {
                        VSpace(Dimensions.Spaces.mediumSpace)
                        Text(getString(R.string.ls_love_note_try_again), style = NeueCostarTypography.body)
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.tryAgain) { showTryAgain = true }
        // Observed directly, not through observe(), because a null exit (nothing sent) must arrive.
        viewModel.exitEvent.observe(viewLifecycleOwner) { sentNote ->
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                RESULT_KEY,
                if (sentNote != null) LoverscopeLoveNoteSubmitEvent.Submitted(sentNote) else LoverscopeLoveNoteSubmitEvent.Ignore
            )
            // The result is set first so it is already in place when the previous entry resumes;
            // with no previous entry it is dropped and the pop still runs. Example: sentNote "See
            // you soon" gives Submitted("See you soon"), while null gives Ignore.
            findNavController().popBackStack()
        }
    }

    companion object {
        /** The key of the result in the previous back stack entry's saved state. */
        const val RESULT_KEY = "loverscopeLoveNoteSubmitEvent"
    }
}
