/*
 * Walks from the own profile's update list into one update and then into one of its transits. At
 * each step it waits for the row count or destination that the server's data produces. The row
 * helper lays out the list before reading a view holder, because an unlaid RecyclerView binds no
 * rows; the 20000 height is tall enough to bind every row these checks read.
 */
package com.syrivan.groupedupdate

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.loverscope.launchAt
import com.syrivan.loverscope.waitFor
import com.syrivan.server.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** An update of the own profile with its transit from the stand-in; tapping the transit opens its detail. */
@RunWith(AndroidJUnit4::class)
class SingleUpdateTest : StandInServerTest() {

    /** The row at [position] of [list], laid out. */
    private fun row(list: RecyclerView, position: Int) = list.run { measure(0, 0); layout(0, 0, 1080, 20000); findViewHolderForAdapterPosition(position)!!.itemView }

    @Test
    fun updateListsItsTransitsAndOpensOne() {
        val activity = launchAt(R.id.profileFragment)
        val updates = activity.findViewById<RecyclerView>(R.id.list)
        waitFor { updates.adapter!!.itemCount == 9 }
        // Row 4 of the nine is the update whose page is titled "Work flows".
        row(updates, 4).performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.singleUpdateFragment }
        ShadowLooper.idleMainLooper()
        // Looked up again after navigation, because the new screen's list has the same id as the
        // profile's.
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // Two rows: the update header at 0 and its single transit at 1.
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals("Work flows", row(list, 0).findViewById<TextView>(R.id.text_update_title).text)
        assertEquals("Jupiter trine your Sun", row(list, 1).findViewById<TextView>(R.id.text_transit_title).text)
        row(list, 1).performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.transitDetailedFragment }
        ShadowLooper.idleMainLooper()
        assertEquals("Doors open where you push.", activity.findViewById<TextView>(R.id.text_transit_body).text)
    }
}
