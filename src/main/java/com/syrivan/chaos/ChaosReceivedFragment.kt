/*
 * Shows a note that another user sent to this one. The fragment records the note's id as seen when
 * it is created, and then hosts a Compose screen built from its arguments. The screen shows the
 * message over a star backdrop, with the sender and a date such as "March 22nd" below it. A bottom
 * button pops the back stack.
 */
package com.syrivan.chaos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.navigation.fragment.findNavController

import com.syrivan.R
import com.syrivan.defaultPreferences
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.black
import com.syrivan.design.composable.CostarTextButton
import com.syrivan.design.composable.getString
import com.syrivan.design.composable.toVSpace
import com.syrivan.design.mediumGrey
import com.syrivan.design.offWhite
import com.syrivan.models.ChaosModeId
import com.syrivan.root.ToolbarConfig
import com.syrivan.utils.toOptional
import com.syrivan.viewarchitecture.BaseFragment

import java.util.Locale

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Shows a note that another user dropped for this one, full screen, and counts it as seen so that
 * it is not offered again.
 */
class ChaosReceivedFragment : BaseFragment() {

    /**
     * The toolbar is hidden, and the bottom navigation is turned off below, so the note fills the
     * screen.
     */
    override val toolbarConfig: ToolbarConfig = ToolbarConfig.HIDDEN

    override fun hasBottomNavigation() = false

    /**
     * The note is marked as seen in onCreate, before any view exists, so it counts as seen as soon
     * as the fragment is created, even if it is left at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must carry a "chaosModeId" parcelable. If it is missing, the !! throws.
        val noteId = requireArguments().getParcelable<ChaosModeId>("chaosModeId")!!
        // An absent stored value is treated as an empty collection. The new id is added with +,
        // and the result is written back wrapped as an optional.
        val seen = defaultPreferences.seenChaosModeNotes.get().toNullable().orEmpty()
        defaultPreferences.seenChaosModeNotes.set((seen + noteId).toOptional())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached, so it follows the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            val arguments = requireArguments()
            // "message" and "sender" must be present, and "date" must hold a ZonedDateTime.
            // Otherwise the !! or the cast throws when the content is composed.
            setContent {
                ChaosModeDisplayScreen(
                    message = arguments.getString("message")!!,
                    sender = arguments.getString("sender")!!,
                    sendDate = arguments.getSerializable("date") as ZonedDateTime,
                    onExit = { findNavController().popBackStack() }
                )
            }
        }
}

@Composable
fun ChaosModeDisplayScreen(
    message: String,
    sender: String,
    sendDate: ZonedDateTime,
    onExit: () -> Unit
) {
    // The Box stacks its children in order: the full-size star image at the back, then the centred
    // scrolling text, then the dismiss button on top.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(black), contentAlignment = Alignment.Center) {

        Image(
            painter = painterResource(id = R.drawable.chaos_mode_stars),
            modifier = Modifier
                .fillMaxSize(),
            contentDescription = null
        )

        // The vertical scroll lets a long message run past the screen height instead of being
        // clipped.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                message,
                style = NeueCostarTypography.h4.copy(offWhite)
            )

            Dimensions.Spaces.spaceSmall.toVSpace()

            // Date
            val dateText = sendDate.format(
                DateTimeFormatter.ofPattern(
                    "MMMM d",
                    Locale.getDefault()
                )
            ) + sendDate.dayOfMonth.getDayOfMonthSuffix()
            // dateText is the month name for the default locale plus the day and its suffix. For
            // example, the 22nd of March gives "March 22" + "nd" = "March 22nd", which is passed
            // with the sender as format arguments.
            Text(
                text = R.string.chaos_mode_view_sender.getString(sender, dateText),
                style = NeueCostarTypography.bodyMono.copy(mediumGrey)
            )
        }

        // The button is aligned to the bottom centre of the Box, so it stays in place while the
        // text column scrolls behind it.
        CostarTextButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(Dimensions.Spaces.spaceMedium),
            text = R.string.chaos_mode_view_dismiss.getString(),
            tappable = true,
            onClick = onExit
        )
    }
}

/**
 * Days 11, 12 and 13 always get "th". Any other number is judged by its last digit: 1 → "st", 22 →
 * "nd", 3 → "rd", 24 → "th".
 */
fun Int.getDayOfMonthSuffix() = if (this !in 11..13) {
    when (this % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }
} else {
    "th"
}
