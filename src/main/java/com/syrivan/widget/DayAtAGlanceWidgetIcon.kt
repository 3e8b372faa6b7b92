/*
 * Draws the widget's planet picture as a 60 dp square with a null content description, so it has
 * no spoken label.
 */
package com.syrivan.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.GlanceModifier
import androidx.glance.layout.size
import com.syrivan.R

@Composable
internal fun DayAtAGlanceWidgetIcon() {
  Image(
    provider = ImageProvider(R.drawable.cutout_planet_01),
    contentDescription = null,
    modifier = GlanceModifier.size(60.dp)
  )
}
