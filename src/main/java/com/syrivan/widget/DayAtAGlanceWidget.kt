/*
 * Renders a home-screen widget that shows a message read from Glance preferences state, cut short
 * to fit, or an empty tappable background when no message is stored. provideGlance hands rendering
 * to Content, which reads the string stored under daagPreferencesKey and picks a wide or narrow
 * layout from the exact widget width. The wide layout shows the text column plus an image chosen
 * from the shown text's hash, and the narrow one shows the text alone. Every tap runs
 * OpenAppAndLogInteractionCallback, and a message appears only if it is stored under
 * daagPreferencesKey.
 */
package com.syrivan.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.syrivan.R
import com.syrivan.design.exlightWhite
import com.syrivan.utils.getCutout

class DayAtAGlanceWidget : GlanceAppWidget() {
    /**
     * Preferences-backed state, so currentState<Preferences>() in Content reads the same store
     * that daagPreferencesKey addresses.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    /**
     * Exact mode makes LocalSize report the widget's actual size, which the width test in Content
     * relies on.
     */
    override val sizeMode = SizeMode.Exact

    /**
     * Width threshold for the wide layout, and also the row width used in that layout.
     */
    private val maximumWidth = 300.dp

    /**
     * Fixed widget height; in the narrow layout it doubles as the row width, so the row is square.
     */
    private val height = 140.dp

    override suspend fun provideGlance(context: Context, id: GlanceId) = provideContent { Content() }

    @Composable
    fun Content() {
        val prefs = currentState<Preferences>()

        // Null when nothing has been stored under the key, which leads to the empty Box below.
        val daag = prefs[daagPreferencesKey]

        val size = LocalSize.current
        val action = actionRunCallback<OpenAppAndLogInteractionCallback>(actionParametersOf())

        // Strictly greater, so a width of exactly 300dp still gets the narrow layout.
        val bigMode = size.width > maximumWidth
        val horizontalPadding = if (bigMode) {
            35.dp
        } else {
            15.dp
        }

        val widthToUse = if (bigMode) {
            maximumWidth
        } else {
            height
        }

        // Estimated width of one character, used only to cap how many characters are shown.
        val dpPerChar = if (bigMode) {
            6f
        } else {
            3.5f
        }

        // Wide mode allows 300 / 6 = 50 characters and narrow mode allows 140 / 3.5 = 40.
        val maxChars = (widthToUse / dpPerChar).value.toInt()
        // A null message counts as length 0 and is never cut; a 60-character message in wide mode
        // becomes its first 50 characters followed by the widget_ellipses string.
        val daagToShow = if ((daag?.length ?: 0) > maxChars) {
            "${daag?.take(maxChars)}${LocalContext.current.getString(R.string.widget_ellipses)}"
        } else {
            daag
        }

        if (daagToShow != null) {
            Row(
                GlanceModifier
                    .clickable(action)
                    .width(widthToUse)
                    .background(ImageProvider(R.drawable.widget_bg))
                    .height(height)
                    .padding(
                        horizontal = horizontalPadding
                    ),
                horizontalAlignment = Alignment.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // defaultWeight lets the text take the width left over after the spacer and image.
                DaagWidgetTextContent(
                    GlanceModifier.defaultWeight(),
                    daagToShow
                )

                if (bigMode) {
                    Spacer(GlanceModifier.width(32.dp))

                    // The image is chosen from the shown text, which may have been cut, so the
                    // same shown text always maps to the same image.
                    DaagCutout(
                        modifier = GlanceModifier
                            .size(73.dp),
                        daagToShow
                    )
                }
            }
        } else {
            // With no message, the widget is still a full-width tappable background.
            Box(
                GlanceModifier
                    .clickable(action)
                    .fillMaxWidth()
                    .background(ImageProvider(R.drawable.widget_bg))
                    .height(height),
                contentAlignment = Alignment.Center,
            ) {
                // Should show an error?
            }
        }
    }

    companion object {
        val daagPreferencesKey = stringPreferencesKey("daag")
    }
}

/**
 * Style for the single-line description label.
 */
private val smallText = TextStyle(
    color = ColorProvider(exlightWhite),
    fontSize = 9.sp
)

/**
 * Style for the message itself, centred.
 */
private val bigText = TextStyle(
    color = ColorProvider(exlightWhite),
    fontSize = 16.sp,
    textAlign = TextAlign.Center
)

/**
 * Shows the description label above the message; text longer than one or four lines respectively
 * is cut off by Text.
 */
@Composable
internal fun DaagWidgetTextContent(
    modifier: GlanceModifier = GlanceModifier,
    message: String
) {
    Column(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = LocalContext.current.getString(R.string.daag_widget_description),
            style = smallText,
            maxLines = 1
        )
        Spacer(GlanceModifier.size(8.dp))
        Text(
            text = message,
            style = bigText,
            maxLines = 4
        )
    }
}

/**
 * The Int hash is widened to Long and passed to getCutout, whose result is used as an image
 * resource.
 */
@Composable
fun DaagCutout(modifier: GlanceModifier = GlanceModifier, hashable: Any) {
    Image(
        provider = ImageProvider(getCutout(hashable.hashCode().toLong())),
        contentDescription = null,
        modifier = modifier
    )
}
