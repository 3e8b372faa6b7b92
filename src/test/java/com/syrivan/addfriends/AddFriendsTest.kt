/*
 * Opens the add-friends screen and waits for its list to load. It checks the name and right-hand
 * text of the last row, then checks that tapping the first row navigates to the username search
 * screen.
 */
package com.syrivan.addfriends

import android.view.View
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

/** The add-friends hub against the stand-in, signed in as ada (who asked cleo, not yet added back). */
@RunWith(AndroidJUnit4::class)
class AddFriendsTest : StandInServerTest() {

    @Test
    fun hubShowsSuggestionsAndLeadsToSearch() {
        val activity = launchAt(R.id.addFriendsFragment)
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // waitFor polls until the adapter holds five items; position 4 is the last.
        waitFor { list.adapter!!.itemCount == 5 }
        // Lays the list out at a fixed size so that findViewHolderForAdapterPosition has bound
        // rows to return.
        list.measure(0, 0); list.layout(0, 0, 1080, 3000)
        assertEquals("@cleo", list.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<TextView>(R.id.friend_name).text)
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.right_text).visibility)
        // Row 0 is the entry that leads to search.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.usernameSearchFragment }
    }
}
