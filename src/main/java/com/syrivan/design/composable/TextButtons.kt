package com.syrivan.design.composable

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import com.syrivan.design.NeueCostarTypography

/** A text link: underlined text that runs [onClick] when tapped. */
@Composable
fun UnderlineTextButton(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = NeueCostarTypography.body,
    onClick: () -> Unit
) {
    Text(
        text = text,
        modifier = modifier.clickable(onClick = onClick),
        style = style.copy(textDecoration = TextDecoration.Underline)
    )
}
