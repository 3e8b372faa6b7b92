package com.syrivan.feedback

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.syrivan.R
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.black
import com.syrivan.design.exlightWhite
import com.syrivan.design.mediumGrey
import com.syrivan.design.mediumLightGrey
import com.syrivan.design.offBlack
import com.syrivan.design.offWhite
import com.syrivan.design.composable.CostarBorderlessTextButton
import com.syrivan.design.composable.CostarRoundedTextButton
import com.syrivan.design.composable.getString
import com.syrivan.design.composable.toHSpace

/**
 * Feedback form with a thumbs-up or thumbs-down choice and a free-text field. The choice and the
 * text live in one saveable state object that only this screen writes, and the caller learns the
 * result only through onEvent: OnCancel carries nothing, while OnSubmit carries the whole state.
 */
@Suppress("LongMethod")
@Composable
fun ACFeedbackScreen(
    initialRating: Boolean,
    onEvent: (ACFeedbackEvent) -> Unit
) {
    // rememberSaveable keeps the state across recomposition and saved-instance restores. Because
    // initialRating is its key, a different initialRating from the caller discards the state and
    // starts over, which also drops any typed text.
    val feedbackState = rememberSaveable(initialRating) {
        // The state is seeded only from initialRating, so the screen always opens with one thumb
        // already selected.
        mutableStateOf(ACFeedbackState(positiveFeedback = initialRating))
    }
    Column(
        Modifier
            .fillMaxHeight()
            .background(exlightWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The prompt and the description text below are looked up by RemoteConfigKey rather than
        // by a string resource like the buttons' labels.
        Text(
            modifier = Modifier
                .padding(top = Dimensions.Spaces.enormousPadding),
            text = getString(id = RemoteConfigKey.ac_feedback_prompt),
            style = NeueCostarTypography.subheader,
        )
        Row(
            modifier = Modifier.padding(
                top = Dimensions.Spaces.largePadding,
                bottom = Dimensions.Spaces.spaceRegular
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The thumbs-up button sets positiveFeedback to true. copy keeps the typed inputText,
            // so switching the rating never clears the comment. Since the rating is a single
            // Boolean, exactly one of the two buttons is filled with offBlack at any time; the
            // user cannot deselect both.
            OutlinedButton(
                modifier = Modifier.size(50.dp),
                onClick = {
                    feedbackState.value = feedbackState.value.copy(positiveFeedback = true)
                },
                shape = CircleShape,
                border = BorderStroke(1.dp, mediumLightGrey),
                contentPadding = PaddingValues(0.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor =
                    if (feedbackState.value.positiveFeedback) offBlack
                    else Color.Transparent,
                    contentColor = offBlack
                ),
            ) {
                // The selected state shows the filled drawable tinted offWhite so it reads against
                // the dark fill. Otherwise the outline drawable uses the ambient content colour at
                // the ambient alpha, which is the tint an Icon would get by default.
                Icon(
                    painter = if (feedbackState.value.positiveFeedback)
                        painterResource(R.drawable.ic_thumb_filled)
                    else
                        painterResource(R.drawable.ic_thumb_outline),
                    contentDescription = getString(R.string.ac_feedback_thumbs_up),
                    tint = if (feedbackState.value.positiveFeedback)
                        offWhite
                    else
                        LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
                )
            }
            // Horizontal gap between the two round buttons.
            Dimensions.Spaces.mediumPadding.toHSpace()
            // This mirrors the thumbs-up button with every condition negated. If the rating ever
            // becomes more than a Boolean, both buttons' conditions must change together.
            OutlinedButton(
                modifier = Modifier.size(50.dp),
                onClick = {
                    feedbackState.value = feedbackState.value.copy(positiveFeedback = false)
                },
                shape = CircleShape,
                border = BorderStroke(1.dp, mediumLightGrey),
                contentPadding = PaddingValues(0.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor =
                    if (!feedbackState.value.positiveFeedback) offBlack
                    else Color.Transparent,
                    contentColor = offBlack,
                )
            ) {
                // The same thumb drawables are reused, turned 180 degrees so the thumb points
                // down.
                Icon(
                    painter = if (!feedbackState.value.positiveFeedback)
                        painterResource(R.drawable.ic_thumb_filled)
                    else
                        painterResource(R.drawable.ic_thumb_outline),
                    contentDescription = getString(R.string.ac_feedback_thumbs_down),
                    modifier = Modifier.rotate(180f),
                    tint = if (!feedbackState.value.positiveFeedback)
                        offWhite
                    else
                        LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
                )
            }
        }
        // widthIn caps the description at 300dp so long remote text wraps instead of spanning wide
        // screens.
        Text(
            modifier = Modifier
                .padding(
                    horizontal = Dimensions.Spaces.enormousPadding,
                )
                .widthIn(max = 300.dp),
            text = getString(id = RemoteConfigKey.ac_feedback_description),
            color = mediumGrey,
            style = NeueCostarTypography.bodyMono,
        )

        // Each keystroke replaces the state through copy, so the selected rating is preserved.
        // Padding is applied after height(200.dp), so it is carved out of those 200dp: the visible
        // field is 200dp minus twice spaceRegular tall. The transparent indicator colours hide the
        // underline in both focus states.
        TextField(
            textStyle = NeueCostarTypography.bodyMono.copy(
                textAlign = TextAlign.Start
            ),
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .padding(
                    horizontal = Dimensions.Spaces.largePadding,
                    vertical = Dimensions.Spaces.spaceRegular
                ),
            value = feedbackState.value.inputText,
            onValueChange = { feedbackState.value = feedbackState.value.copy(inputText = it) },
            placeholder = {
                Text(text = getString(R.string.ac_feedback_placeholder))
            },
            colors = TextFieldDefaults.textFieldColors(
                textColor = offBlack,
                backgroundColor = offWhite,
                cursorColor = black,
                errorCursorColor = black,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
        )

        // Cancel and submit sit at opposite ends of the row because of SpaceBetween.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimensions.Spaces.largePadding),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            CostarBorderlessTextButton(text = getString(R.string.ac_feedback_cancel)) {
                // Cancel reports no state, so any rating change or typed text is lost to the
                // caller.
                onEvent(ACFeedbackEvent.OnCancel)
            }
            CostarRoundedTextButton(text = getString(R.string.ac_feedback_submit)) {
                // The current state value is sent as is. Nothing here checks inputText, so an
                // empty comment is submitted along with the rating.
                onEvent(ACFeedbackEvent.OnSubmit(feedbackState.value))
            }
        }
    }
}
