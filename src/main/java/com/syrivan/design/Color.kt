/*
 * Shared color palette as ARGB hex values: opaque greys from black to white, two accents, and one
 * fully transparent color.
 */
package com.syrivan.design

import androidx.compose.ui.graphics.Color

val black = Color(0xFF000000)
val offBlack = Color(0xFF141414)
val darkGrey = Color(0xFF575757)
val mediumGrey = Color(0xFFA6A6A6)

val mediumLightGrey = Color(0xFFC7C7C7)

val lightGrey = Color(0xFFE8E8E8)
val exlightWhite = Color(0xFFF7F7F7)

val offWhite = Color(0xFFFBFBFB)

val white = Color(0xFFFFFFFF)

val red = Color(0xFFD0021B)

val pink = Color(0xFFF5DFD8)

val transparent = Color(0x00000000)
