package com.syrivan.utils

/** A text made of sections, some of them underlined links. */
data class UnderlineText(val sections: List<UnderlineTextSection>)

sealed class UnderlineTextSection(val text: String) {
    class NoUnderline(text: String) : UnderlineTextSection(text)
    class Underline(text: String, val onClick: () -> Unit) : UnderlineTextSection(text)
}
