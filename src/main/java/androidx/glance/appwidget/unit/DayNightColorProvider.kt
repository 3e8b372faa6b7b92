package androidx.glance.appwidget.unit

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider

/**
 * Define a [DayNightColorProvider] with light and dark color values. Depending on the current
 * theme, [resolve] will either resolve to the [day] or the [night] color value.
 */
public data class DayNightColorProvider(
    val day: Color,
    val night: Color
) : ColorProvider {

    /**
     * Picks night or day from the context's current night mode; the Boolean overload lets callers
     * decide the mode without a Context.
     */
    public fun resolve(context: Context): Color =
        resolve(isNightMode = context.isNightMode())

    public fun resolve(isNightMode: Boolean): Color =
        if (isNightMode) night else day
}
