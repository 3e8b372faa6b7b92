/*
 * Stacks a list of strings as centred lines in a column, spaced by the tiny design space.
 */
package com.syrivan.design.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography

/** A short list of lines, one under another and centred, such as things to notice or features. */
@Composable
fun LimitedContentListComposable(
    modifier: Modifier = Modifier,
    items: List<String>,
    textStyle: TextStyle = NeueCostarTypography.body
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimensions.Spaces.tinySpace),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // One Text is drawn per item in list order. The spacing goes only between items, and an
        // empty list gives an empty Column.
        items.forEach { item -> Text(text = item, style = textStyle, textAlign = TextAlign.Center) }
    }
}
