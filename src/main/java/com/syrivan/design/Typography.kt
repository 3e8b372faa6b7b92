/*
 * Defines the app's text styles on three font families, all coloured offBlack, and maps a few of
 * them onto the slots of a Material Typography.
 */
package com.syrivan.design

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** The app's text styles: serif headings, sans body text, mono labels. */
object NeueCostarTypography {
    /**
     * The heading through body styles keep line height at size plus 6 sp, e.g. 32 on 38. bodyMono
     * and caption tighten to plus 5 and plus 4.
     */
    val h2 = TextStyle(fontFamily = romana, fontSize = 32.sp, lineHeight = 38.sp, color = offBlack)
    val h3 = TextStyle(fontFamily = romana, fontSize = 26.sp, lineHeight = 32.sp, color = offBlack)
    val h4 = TextStyle(fontFamily = romana, fontSize = 22.sp, lineHeight = 28.sp, color = offBlack)
    val h5 = TextStyle(fontFamily = romana, fontSize = 18.sp, lineHeight = 24.sp, color = offBlack)
    val subheader = TextStyle(fontFamily = akkurat, fontSize = 16.sp, lineHeight = 22.sp, color = offBlack)
    val body = TextStyle(fontFamily = akkurat, fontSize = 14.sp, lineHeight = 20.sp, color = offBlack)
    val oldBody2 = TextStyle(fontFamily = romana, fontSize = 14.sp, lineHeight = 20.sp, color = offBlack)
    val bodyMono = TextStyle(fontFamily = akkuratMono, fontSize = 13.sp, lineHeight = 18.sp, color = offBlack)
    val caption = TextStyle(fontFamily = akkurat, fontSize = 12.sp, lineHeight = 16.sp, color = offBlack)
    /**
     * No lineHeight is given, so overline falls back to the font's own line height.
     */
    val overline = TextStyle(fontFamily = akkuratMono, fontSize = 11.sp, letterSpacing = 1.sp, color = offBlack)
}

/** The Material typography of the older screens. */
val coStarTypography = Typography(
    defaultFontFamily = akkurat,
    h6 = NeueCostarTypography.h5,
    body1 = NeueCostarTypography.body,
    button = NeueCostarTypography.bodyMono
)
