package com.syrivan.design

import androidx.compose.ui.graphics.Color

/**
 * Values are ARGB, and a leading 0xFF alpha byte makes each color fully opaque.
 */
val Black = Color(0xFF000000)
val OffBlack = Color(0xFF141414)
val DarkGrey = Color(0xFF575757)
val MediumGrey = Color(0xFFA6A6A6)

val MediumLightGrey = Color(0xFFC7C7C7)

val LightGrey = Color(0xFFE8E8E8)
val ExlightWhite = Color(0xFFF7F7F7)

val OffWhite = Color(0xFFFBFBFB)

val White = Color(0xFFFFFFFF)

val Red = Color(0xFFD0021B)

val Pink = Color(0xFFF5DFD8)

/**
 * The alpha byte is zero, so nothing is drawn whatever the RGB bytes hold.
 */
val Transparent = Color(0x00000000)
