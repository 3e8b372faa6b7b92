/*
 * Composable buttons, a centred progress spinner and a confirm dialog, all using the design's
 * typography and off-black/off-white palette. Each composable keeps no state of its own: it draws
 * from its parameters and hands taps straight to the caller's lambda. CostarDialog reuses
 * UnderlineTextButton for both of its actions, so the dialog's buttons look like text links. Text
 * colours are set on the Text style as well as on the button, because an explicit style colour
 * takes precedence over the content colour the button provides.
 */
package com.syrivan.design.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.lightGrey
import com.syrivan.design.offBlack
import com.syrivan.design.offWhite

/** A text link: underlined text that runs [onClick] when tapped. */
@Composable
fun UnderlineTextButton(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = NeueCostarTypography.body,
    onClick: () -> Unit
) {
    // The underline is copied onto the given style, so a caller's own style keeps its font and
    // colour and only gains the decoration.
    Text(
        text = text,
        modifier = modifier.clickable(onClick = onClick),
        style = style.copy(textDecoration = TextDecoration.Underline)
    )
}

/** A full-width black button with white text. */
@Composable
fun CostarWideTextButton(
    buttonText: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // fillMaxWidth is added after the caller's modifier, so the button takes the full width its
    // parent allows unless the caller's modifier already fixes a width.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = offBlack, contentColor = offWhite)
    ) {
        // The style colour is set explicitly, so the label stays offWhite even when enabled is
        // false and the button would otherwise supply its disabled content colour.
        Text(text = buttonText, style = NeueCostarTypography.bodyMono.copy(color = offWhite))
    }
}

/**
 * Background and content colour pairs for SmallCostarTextButton; content colours both the button's
 * content and its text style.
 */
enum class SmallCostarTextButtonStyle(val background: Color, val content: Color) {
    GREY(lightGrey, offBlack),
    BLACK(offBlack, offWhite)
}

/** A small rounded button. */
@Composable
fun SmallCostarTextButton(
    modifier: Modifier = Modifier,
    text: String,
    style: SmallCostarTextButtonStyle = SmallCostarTextButtonStyle.BLACK,
    cornersSize: Dp = 20.dp,
    onClick: () -> Unit
) {
    // There is no enabled flag and no width here, so this button can always be tapped and is sized
    // by its text and the caller's modifier.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(cornersSize),
        colors = ButtonDefaults.buttonColors(backgroundColor = style.background, contentColor = style.content)
    ) {
        Text(text = text, style = NeueCostarTypography.caption.copy(color = style.content))
    }
}

/**
 * A loading state that fills the space its parent gives and centres an offBlack spinner in it.
 */
@Composable
fun DefaultLoadingProgressCircle(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = offBlack)
    }
}

/** A wide outlined text button; white content for dark backgrounds. */
@Composable
fun CostarTextButton(
    modifier: Modifier = Modifier,
    text: String,
    isWhiteContent: Boolean = false,
    tappable: Boolean = true,
    onClick: () -> Unit
) {
    // One colour drives the border, the content and the text, so isWhiteContent gives a white
    // outline and label on a transparent fill, and the default gives offBlack.
    val content = if (isWhiteContent) offWhite else offBlack
    // tappable maps to enabled; the explicit border and text colours keep their look when it is
    // false.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = tappable,
        shape = RectangleShape,
        border = BorderStroke(1.dp, content),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = content)
    ) {
        Text(text = text, style = NeueCostarTypography.bodyMono.copy(color = content))
    }
}

/** A small rounded outlined button. */
@Composable
fun SmallCostarOutlineTextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // Same outline look as CostarTextButton, but fixed to offBlack with 20.dp corners and no
    // disabled state.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        border = BorderStroke(1.dp, offBlack),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = offBlack)
    ) {
        // The caption style is used as is, so the label takes the button's offBlack content colour
        // only if caption leaves its colour unspecified.
        Text(text = text, style = NeueCostarTypography.caption)
    }
}

/** A confirm-or-dismiss dialog. */
@Composable
fun CostarDialog(
    title: String,
    text: String,
    confirmText: String,
    dismissText: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // onDismiss serves the dismiss button as well as a back press or an outside tap, so the caller
    // cannot tell these apart. Neither lambda closes the dialog: it stays up until the caller
    // stops composing CostarDialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title, style = NeueCostarTypography.h4) },
        text = { Text(text, style = NeueCostarTypography.body) },
        confirmButton = { UnderlineTextButton(text = confirmText, onClick = onConfirm) },
        dismissButton = { UnderlineTextButton(text = dismissText, onClick = onDismiss) },
        backgroundColor = offWhite
    )
}
