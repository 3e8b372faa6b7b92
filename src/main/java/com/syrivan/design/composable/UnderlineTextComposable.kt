/*
 * Builds one annotated paragraph from an UnderlineText's sections and routes each tap back to the
 * section under the finger.
 */
package com.syrivan.design.composable

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.syrivan.design.NeueCostarTypography
import com.syrivan.utils.UnderlineText
import com.syrivan.utils.UnderlineTextSection

/** Shows [text] as one paragraph; a tap on an underlined section runs its onClick. */
@Composable
fun UnderlineTextComposable(
    modifier: Modifier = Modifier,
    style: TextStyle = NeueCostarTypography.body,
    text: UnderlineText
) {
    val annotated = buildAnnotatedString {
        text.sections.forEachIndexed { index, section ->
            when (section) {
                is UnderlineTextSection.NoUnderline -> append(section.text)
                is UnderlineTextSection.Underline -> {
                    // Each underlined run is tagged with its section's index so that a tap can
                    // find the section again; plain runs get no tag.
                    pushStringAnnotation(LINK_TAG, index.toString())
                    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(section.text) }
                    pop()
                }
            }
        }
    }
    // A tap looks up tags covering that single character offset. On a plain section none is found
    // and the tap does nothing. The tag's index is cast back to Underline, which matches because
    // only Underline sections are tagged.
    ClickableText(text = annotated, modifier = modifier, style = style) { offset ->
        annotated.getStringAnnotations(LINK_TAG, offset, offset).firstOrNull()?.let { link ->
            (text.sections[link.item.toInt()] as UnderlineTextSection.Underline).onClick()
        }
    }
}

private const val LINK_TAG = "link"
