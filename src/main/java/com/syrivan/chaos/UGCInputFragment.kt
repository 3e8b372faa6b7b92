/*
 * Hosts a Compose form inside a fragment. Each edit goes to UGCInputViewModel through textChanged,
 * and the view model's LiveData come back into two state holders that the composition reads.
 * charactersLeft drives the counter, and empty decides whether the send button is drawn. The
 * discard stream leaves the screen at once. The sent stream leaves only after the user confirms a
 * dialog that cannot be cancelled. The view model is built lazily, so the arguments must be in
 * place before its first use.
 */
package com.syrivan.chaos

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.syrivan.R
import com.syrivan.analytics.Event
import com.syrivan.defaultAnalytics
import com.syrivan.defaultApi
import com.syrivan.defaultSchedulers
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.CostarBorderlessTextButton
import com.syrivan.design.composable.CostarRoundedTextButton
import com.syrivan.design.composable.getString
import com.syrivan.design.offBlack
import com.syrivan.design.red
import com.syrivan.models.UGCSource
import com.syrivan.models.UserId
import com.syrivan.viewarchitecture.BaseFragment
import kotlinx.parcelize.Parcelize

/**
 * Where the user writes a note, with a count of the characters left, and drops it or throws it
 * away. Its UGCInputArgs come in its arguments under [ARG_UGC_INPUT].
 */
class UGCInputFragment : BaseFragment() {

    /** What the note is for and where it was started from. */
    sealed class UGCInputArgs : Parcelable {
        abstract val source: UGCSource

        /** A note dropped anonymously for the friend [friendId]. */
        @Parcelize
        data class ChaosModeArgs(val friendId: UserId, override val source: UGCSource) : UGCInputArgs()
    }

    /**
     * The view model is created on first use. requireArguments and the !! make a fragment with no
     * arguments bundle, or no UGCInputArgs under ARG_UGC_INPUT, throw at that point.
     */
    private val viewModel by lazy {
        createViewModel {
            UGCInputViewModel(
                defaultApi,
                defaultSchedulers,
                defaultAnalytics,
                requireArguments().getParcelable<UGCInputArgs>(ARG_UGC_INPUT)!!
            )
        }
    }

    /** Characters left before the limit, once the user has typed. */
    private val charactersLeft = mutableStateOf<Int?>(null)

    /** Whether the field is empty, so there is nothing to send. */
    private val empty = mutableStateOf(true)

    override fun hasBottomNavigation() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed rather than
            // when the view detaches, so it lives as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The typed text is kept only in this composition, so a recreated view starts from
                // an empty field. The view model sees every edit through textChanged.
                var text by remember { mutableStateOf("") }
                Column(modifier = Modifier.padding(Dimensions.Spaces.largePadding)) {
                    // Every edit is accepted as typed, and nothing here cuts the text to a limit.
                    // Going over shows only in the count below.
                    TextField(
                        value = text,
                        onValueChange = {
                            text = it
                            viewModel.textChanged(it)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp),
                        placeholder = { Text(getString(R.string.ugc_input_placeholder)) }
                    )
                    // Nothing is drawn until the view model first posts a count, as the state
                    // starts null. A negative count, such as -3 for three characters too many, is
                    // red, while zero and above are off-black.
                    charactersLeft.value?.let {
                        Text(
                            text = it.toString(),
                            style = NeueCostarTypography.bodyMono.copy(color = if (it < 0) red else offBlack)
                        )
                    }
                    // SpaceBetween puts discard at the start and send at the end. While send is
                    // hidden, discard is the row's only child.
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        CostarBorderlessTextButton(text = getString(R.string.ugc_input_discard)) {
                            // Leaving the screen happens only when discardLiveData posts, which
                            // onViewCreated observes, not here.
                            viewModel.discardClicked()
                        }
                        // empty mirrors dismissableLiveData, so the send button is composed only
                        // while the view model's last value there was false.
                        if (!empty.value) {
                            CostarRoundedTextButton(text = getString(R.string.ugc_input_send)) {
                                // The confirmation comes back through sentLiveData, observed in
                                // onViewCreated.
                                viewModel.sendClicked()
                            }
                        }
                    }
                }
            }
        }

    /**
     * Observers are attached after onCreateView. They write into the two mutableStateOf fields,
     * and because the composition reads those, each new value redraws the counter or the send
     * button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.charactersLeftLiveData) { charactersLeft.value = it }
        observe(viewModel.dismissableLiveData) { empty.value = it }
        // Any value on discardLiveData pops the screen, whatever it carries.
        observe(viewModel.discardLiveData) { findNavController().popBackStack() }
        observe(viewModel.sentLiveData) {
            // setCancelable(false) leaves OK as the only way out of the dialog. OK logs
            // DropANoteModalOK and then pops back.
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.ugc_input_sent)
                .setPositiveButton(R.string.ugc_input_sent_ok) { _, _ ->
                    defaultAnalytics.logEvent(Event.DropANoteModalOK)
                    findNavController().popBackStack()
                }
                .setCancelable(false)
                .show()
        }
    }

    companion object {
        /** The argument that holds this screen's UGCInputArgs. */
        const val ARG_UGC_INPUT = "ugcInputArgs"
    }
}
