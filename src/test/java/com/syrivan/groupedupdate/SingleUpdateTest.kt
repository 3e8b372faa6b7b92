package com.syrivan.groupedupdate

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.groupedupdate.transit.DisplayableTransit
import com.syrivan.loverscope.launchAt
import com.syrivan.loverscope.waitFor
import com.syrivan.models.EntityId
import com.syrivan.models.GroupedUpdate
import com.syrivan.models.HumanCategory
import com.syrivan.models.Mood
import com.syrivan.models.NatalPlanetPosition
import com.syrivan.models.Planet
import com.syrivan.models.TransitAspect
import com.syrivan.models.TransitAspectDetail
import com.syrivan.models.TransitDetail
import com.syrivan.models.TransitingPlanetPosition
import com.syrivan.server.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZonedDateTime

/** A grouped update with one transit; tapping the transit opens its detail. */
@RunWith(AndroidJUnit4::class)
class SingleUpdateTest {

    @Test
    fun updateListsItsTransitsAndOpensOne() {
        val now = OffsetDateTime.parse("2026-12-17T00:00:00Z")
        val transit = DisplayableTransit(
            "Venus trine your Moon", "Ease at home.", "This week", 9, now, now.plusDays(5), "",
            TransitDetail(TransitingPlanetPosition(Planet.Venus, 0.4), NatalPlanetPosition(Planet.Moon, 2.5, 2.5), TransitAspectDetail(TransitAspect.Trine))
        )
        val update = GroupedUpdate(HumanCategory.SexLove, Mood.Happy, "A soft week", "Let people in.")
            .toDisplayableGroupUpdate().copy(transits = listOf(transit))
        val activity = launchAt(R.id.singleUpdateFragment, SingleUpdateFragmentArgs(EntityId(101), update, ZonedDateTime.now()).toBundle())
        val list = activity.findViewById<RecyclerView>(R.id.list)
        waitFor { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 3000)
        assertEquals("A soft week", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.text_update_title).text)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.transitDetailedFragment }
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun startServer() { server = StandInServer.start() }

        @AfterClass @JvmStatic fun stopServer() = server.shutdown()
    }
}
