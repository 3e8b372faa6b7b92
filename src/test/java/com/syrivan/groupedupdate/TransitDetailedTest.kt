/*
 * Launches the transit detail screen with a DisplayableTransit built in the test and handed over
 * in its args. It checks the title, then draws TransitDiagramView into a bitmap and checks that
 * the centre pixel was painted. NATIVE graphics mode makes Robolectric render real pixels, which
 * the pixel check relies on.
 */
package com.syrivan.groupedupdate

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.components.TransitDiagramView
import com.syrivan.groupedupdate.transit.DisplayableTransit
import com.syrivan.groupedupdate.transit.TransitDetailedFragmentArgs
import com.syrivan.loverscope.launchAt
import com.syrivan.models.EntityId
import com.syrivan.models.NatalPlanetPosition
import com.syrivan.models.Planet
import com.syrivan.models.TransitAspect
import com.syrivan.models.TransitAspectDetail
import com.syrivan.models.TransitDetail
import com.syrivan.models.TransitingPlanetPosition
import com.syrivan.server.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZonedDateTime

/** The transit detail screen, opened with a transit as its caller hands it over. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TransitDetailedTest : StandInServerTest() {

    @Test
    fun transitDetailShowsTheReadingAndDrawsTheDiagram() {
        val now = OffsetDateTime.parse("2026-12-17T00:00:00Z")
        // Twelve cusps at it·π/6 radians, so 0, π/6, … up to 11π/6, evenly spaced round the full
        // circle.
        val transit = DisplayableTransit(
            "Mars square your Sun", "Friction with authority.", "Today", 5, now, now.plusDays(3), "Mars presses on your Sun.",
            TransitDetail(TransitingPlanetPosition(Planet.Mars, 1.2), NatalPlanetPosition(Planet.Sun, 2.8, 2.7), TransitAspectDetail(TransitAspect.Square)),
            cusps = (0 until 12).map { it * Math.PI / 6 }
        )
        // The transit travels inside the args bundle, so the screen shows it without fetching one.
        val activity = launchAt(R.id.transitDetailedFragment, TransitDetailedFragmentArgs(EntityId(101), ZonedDateTime.now(), transit).toBundle())
        assertEquals("Mars square your Sun", activity.findViewById<TextView>(R.id.text_transit_title).text)
        val diagram = activity.findViewById<TransitDiagramView>(R.id.transit_diagram)
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        // The hand layout gives the view a 400 by 400 size matching the bitmap; without it the
        // view has zero size and draws nothing.
        diagram.layout(0, 0, 400, 400)
        diagram.draw(Canvas(bitmap))
        // (200, 200) is the centre; a pixel value of 0 is fully transparent, which would mean
        // nothing was drawn there.
        assertNotEquals(0, bitmap.getPixel(200, 200))
    }
}
