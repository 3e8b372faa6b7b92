package com.syrivan.design

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Holds one shared lambda instance, so every read of lambda-1 gets the same object.
 */
internal object `ComposableSingletons$TypographyKt` {
  // Button content; the Compose compiler wraps it in a restartable, skippable group.
  internal var `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(text = "Button", style = coStarTypography.button)
  }
}
