/*
 * Wraps each bundled font resource in a one-font FontFamily for the package's text styles.
 */
package com.syrivan.design

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.syrivan.R

val romana = FontFamily(Font(R.font.romana))
val akkurat = FontFamily(Font(R.font.akkurat))
val akkuratMono = FontFamily(Font(R.font.akkurat_mono))
