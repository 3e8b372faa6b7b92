/*
 * Shows an oracle error as a bordered, off-black card and picks the title, body and any links from
 * the error's type. Most text is read from remote config through getString on each composition.
 * OracleErrorDisplay nests three layers: an outer padded Box that centres the card, the card Box,
 * and a Column that holds the message. A close IconButton is declared after the Column in the same
 * card Box, so it draws over the card's top-left corner. The composable keeps no state of its own,
 * and every user action leaves through one of the callbacks.
 */
package com.syrivan.oracle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.syrivan.R
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.composable.CostarTextButton
import com.syrivan.design.composable.UnderlineTextButton
import com.syrivan.design.composable.getString
import com.syrivan.design.offBlack
import com.syrivan.design.offWhite
import com.syrivan.models.OracleError
import com.syrivan.models.OracleErrorType

/**
 * Stateless: each branch reads its strings during composition and calls back to the caller. Link
 * taps pass the configured URL to onLinkClicked, and suggested-question taps pass the question
 * text. The caller decides what a tap does, for example opening a browser or sending a new
 * question.
 */
@Composable
fun OracleErrorDisplay(
    modifier: Modifier = Modifier,
    error: OracleError,
    onDismiss: () -> Unit,
    onLinkClicked: (String) -> Unit,
    onSelfHarmPromptClicked: () -> Unit,
    onSuggestedQuestionClicked: (String) -> Unit
) {
    // The caller's modifier sizes this outer area, and the large padding keeps the card away from
    // its edges. Centre alignment places the card in the middle when the area is larger than the
    // card.
    Box(modifier = modifier.padding(Dimensions.Spaces.largePadding), contentAlignment = Alignment.Center) {
        // TopStart alignment only affects children that don't set their own alignment, here the
        // Column. The close button aligns itself explicitly, and both start at the same corner, so
        // they overlap.
        Box(
            modifier = Modifier
                .background(offBlack)
                .border(1.dp, offWhite),
            contentAlignment = Alignment.TopStart
        ) {
            // Children are centred horizontally and stacked from the top. Gaps between items come
            // from each item's own 25.dp padding rather than from the arrangement, so removing a
            // padding closes that gap.
            Column(
                modifier = Modifier.padding(Dimensions.Spaces.spaceRegular),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Each listed type gets its own layout. Any type not named here falls through to
                // the else branch and shows the generic service message.
                when (error.errorType) {
                    // The title is uppercased in code, so the remote value's casing doesn't
                    // matter. The body's top padding supplies the gap between the two texts.
                    OracleErrorType.NoOracleCredits -> {
                        Text(
                            getString(RemoteConfigKey.oracle_error_noCredits_title).uppercase(),
                            color = offWhite,
                            textAlign = TextAlign.Center,
                            style = NeueCostarTypography.body
                        )
                        Text(
                            getString(RemoteConfigKey.oracle_error_noCredits_body),
                            modifier = Modifier.padding(top = 25.dp),
                            color = offWhite,
                            textAlign = TextAlign.Center,
                            style = NeueCostarTypography.body
                        )
                    }
                    // Benign and medical rejections share the same strings. Unlike the other
                    // branches, this title is not uppercased.
                    OracleErrorType.QuestionIsInvalidBenign, OracleErrorType.QuestionIsInvalidMedical -> {
                        Text(
                            getString(RemoteConfigKey.oracle_error_qInvalid_title),
                            color = offWhite,
                            textAlign = TextAlign.Center,
                            style = NeueCostarTypography.body
                        )
                        Text(
                            getString(RemoteConfigKey.oracle_error_qInvalid_body),
                            modifier = Modifier.padding(top = 25.dp),
                            color = offWhite,
                            textAlign = TextAlign.Center,
                            style = NeueCostarTypography.body
                        )
                    }
                    // This branch spaces items with bottom padding on the upper item instead of
                    // top padding on the lower one. Reordering items therefore moves the gaps with
                    // them.
                    OracleErrorType.QuestionIsInvalidSelfHarm -> {
                        Text(
                            getString(RemoteConfigKey.oracle_error_qSelfHarm_title).uppercase(),
                            modifier = Modifier.padding(bottom = 25.dp),
                            color = offWhite,
                            textAlign = TextAlign.Center,
                            style = NeueCostarTypography.body
                        )
                        Text(
                            getString(RemoteConfigKey.oracle_error_qSelfHarm_body),
                            modifier = Modifier.padding(bottom = 25.dp),
                            color = offWhite,
                            textAlign = TextAlign.Center,
                            style = NeueCostarTypography.body
                        )
                        // Each link follows the same pattern. The label is uppercased and the URL
                        // is read, but a button appears only when the label is not blank. For
                        // example, an empty or whitespace-only label stays blank after
                        // uppercase(), so no button is shown. The URL captured here is what
                        // onLinkClicked receives on tap.
                        getString(RemoteConfigKey.oracle_error_qSelfHarm_linkA_text).uppercase().also {
                            val url = getString(RemoteConfigKey.oracle_error_qSelfHarm_linkA_url)
                            if (it.isNotBlank()) {
                                UnderlineTextButton(
                                    text = it,
                                    modifier = Modifier.padding(bottom = 25.dp),
                                    style = NeueCostarTypography.body.copy(offWhite)
                                ) {
                                    onLinkClicked(url)
                                }
                            }
                        }
                        // Link B has no bottom padding, so the prompt button below sits directly
                        // under it.
                        getString(RemoteConfigKey.oracle_error_qSelfHarm_linkB_text).uppercase().also {
                            val url = getString(RemoteConfigKey.oracle_error_qSelfHarm_linkB_url)
                            if (it.isNotBlank()) {
                                UnderlineTextButton(
                                    text = it,
                                    style = NeueCostarTypography.body.copy(color = offWhite)
                                ) {
                                    onLinkClicked(url)
                                }
                            }
                        }
                        // Shown whenever this branch runs, whether or not either link is visible.
                        SelfHarmPromptButton(onSelfHarmPromptClicked)
                    }
                    // Up to four links, each hidden on its own when its label is blank. Only link
                    // A carries bottom padding, so B, C and D stack with no gaps between them.
                    OracleErrorType.QuestionIsInvalidToxic -> {
                        // also() only passes the uppercased title into Text; the returned string
                        // is discarded.
                        getString(RemoteConfigKey.oracle_error_qToxic_title).uppercase().also {
                            Text(
                                it,
                                modifier = Modifier.padding(bottom = 25.dp),
                                color = offWhite,
                                textAlign = TextAlign.Center,
                                style = NeueCostarTypography.body
                            )
                        }
                        Text(
                            getString(RemoteConfigKey.oracle_error_qToxic_body),
                            modifier = Modifier.padding(bottom = 25.dp),
                            color = offWhite,
                            textAlign = TextAlign.Center,
                            style = NeueCostarTypography.body
                        )
                        // Link A's bottom padding separates it from whichever later links are
                        // visible.
                        getString(RemoteConfigKey.oracle_error_qToxic_linkA_text).uppercase().also {
                            val url = getString(RemoteConfigKey.oracle_error_qToxic_linkA_url)
                            if (it.isNotBlank()) {
                                UnderlineTextButton(
                                    text = it,
                                    modifier = Modifier.padding(bottom = 25.dp),
                                    style = NeueCostarTypography.body.copy(offWhite)
                                ) {
                                    onLinkClicked(url)
                                }
                            }
                        }
                        getString(RemoteConfigKey.oracle_error_qToxic_linkB_text).uppercase().also {
                            val url = getString(RemoteConfigKey.oracle_error_qToxic_linkB_url)
                            if (it.isNotBlank()) {
                                UnderlineTextButton(
                                    text = it,
                                    style = NeueCostarTypography.body.copy(color = offWhite)
                                ) {
                                    onLinkClicked(url)
                                }
                            }
                        }
                        getString(RemoteConfigKey.oracle_error_qToxic_linkC_text).uppercase().also {
                            val url = getString(RemoteConfigKey.oracle_error_qToxic_linkC_url)
                            if (it.isNotBlank()) {
                                UnderlineTextButton(
                                    text = it,
                                    style = NeueCostarTypography.body.copy(color = offWhite)
                                ) {
                                    onLinkClicked(url)
                                }
                            }
                        }
                        getString(RemoteConfigKey.oracle_error_qToxic_linkD_text).uppercase().also {
                            val url = getString(RemoteConfigKey.oracle_error_qToxic_linkD_url)
                            if (it.isNotBlank()) {
                                UnderlineTextButton(
                                    text = it,
                                    style = NeueCostarTypography.body.copy(color = offWhite)
                                ) {
                                    onLinkClicked(url)
                                }
                            }
                        }
                    }
                    // Content appears only when the error is the EasterEggError subclass, which is
                    // also what smart-casts errorData into reach. Otherwise the Column stays
                    // empty, but the card and close button still render.
                    OracleErrorType.QuestionEasterEgg -> {
                        if (error is OracleError.EasterEggError) {
                            // The answer comes from the error payload rather than remote config,
                            // and is shown as given with no uppercasing.
                            Text(error.errorData.answer, color = offWhite, textAlign = TextAlign.Center, style = NeueCostarTypography.body)
                            Text(
                                getString(RemoteConfigKey.oracle_error_qEasterEgg_prompt),
                                modifier = Modifier.padding(top = 25.dp),
                                color = offWhite,
                                textAlign = TextAlign.Center,
                                style = NeueCostarTypography.body
                            )
                            // Adds one button per suggested question, in list order, with no
                            // spacing between them. An empty list adds nothing below the prompt.
                            // On tap, the question's own text is returned unchanged.
                            error.errorData.suggestedQuestions.forEach { question ->
                                UnderlineTextButton(
                                    text = question,
                                    style = NeueCostarTypography.body.copy(color = offWhite),
                                ) {
                                    onSuggestedQuestionClicked.invoke(question)
                                }
                            }
                        }
                    }
                    else -> {
                        // The generic service failure message, used for every type not handled
                        // above.
                        getString(RemoteConfigKey.oracle_error_service_title).uppercase().also {
                            Text(it, color = offWhite, textAlign = TextAlign.Center, style = NeueCostarTypography.body)
                        }
                        Text(
                            getString(RemoteConfigKey.oracle_error_service_body),
                            modifier = Modifier.padding(top = 25.dp),
                            color = offWhite,
                            textAlign = TextAlign.Center,
                            style = NeueCostarTypography.body
                        )
                    }
                }
            }

            // Declared after the Column, so it draws on top of it. Its explicit TopStart alignment
            // pins it to the card's corner, where it can overlap Column content if the card's
            // padding is smaller than the button. onDismiss is passed straight through.
            IconButton(
                modifier = Modifier
                    .border(1.dp, offWhite)
                    .align(Alignment.TopStart),
                onClick = onDismiss
            ) {
                // The vector drawable is scaled with ContentScale.Fit to the button's bounds.
                Image(imageVector = ImageVector.vectorResource(id = R.drawable.ic_x_close), contentDescription = "", contentScale = ContentScale.Fit)
            }
        }
    }
}

/**
 * A separate composable so the self-harm branch stays compact. Its label is read from remote
 * config each time it composes.
 */
@Composable
fun SelfHarmPromptButton(onSelfHarmPromptClicked: () -> Unit) {
    // isWhiteContent = true asks the shared button for its light-content styling, matching the
    // off-black card behind it.
    CostarTextButton(
        text = getString(RemoteConfigKey.oracle_error_qSelfHarm_sms_prompt),
        isWhiteContent = true
    ) {
        // No argument is passed, so the caller must already know which action this prompt stands
        // for.
        onSelfHarmPromptClicked()
    }
}
