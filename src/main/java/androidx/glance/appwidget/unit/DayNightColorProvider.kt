package androidx.glance.appwidget.unit

import android.content.Context
import android.content.res.Configuration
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

    /** Glance asks for the colour through this, with the widget's context. */
    override fun getColor(context: Context): Color = resolve(context)

    /**
     * Picks night or day from the context's current night mode; the Boolean overload lets callers
     * decide the mode without a Context.
     */
    public fun resolve(context: Context): Color =
        resolve(isNightMode = context.isNightMode())

    public fun resolve(isNightMode: Boolean): Color =
        if (isNightMode) night else day
}

/** True when the context's configuration is in night (dark) mode. */
internal fun Context.isNightMode(): Boolean =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
