/*
 * Searches by username on the username search screen, waits for the single matching row, taps its
 * add button, and checks both the server's friend list and the row's changed state.
 */
package com.syrivan.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.loverscope.launchAt
import com.syrivan.loverscope.waitFor
import com.syrivan.server.StandInServer
import com.syrivan.server.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Username search against the stand-in, signed in as ada. */
@RunWith(AndroidJUnit4::class)
class UsernameSearchTest : StandInServerTest() {

    @Test
    fun searchFindsAUserAndAddsThem() {
        val activity = launchAt(R.id.usernameSearchFragment)
        activity.findViewById<EditText>(R.id.edit_username_search).apply {
            setText("dor")
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        val list = activity.findViewById<RecyclerView>(R.id.list)
        waitFor { list.adapter!!.itemCount == 1 }
        // The list is measured and laid out at a fixed 1080 by 2000 size so that
        // findViewHolderForAdapterPosition(0) finds a bound row.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Dora", row.findViewById<TextView>(R.id.friend_name).text)
        row.findViewById<TextView>(R.id.add_button).performClick()
        // Waits until user 1's friend ids on the server include 6, as matched by
        // StandInServer.sameId, before the row's right text is checked.
        waitFor { server.friendIds(server.user(1)!!).any { StandInServer.sameId(it, 6) } }
        assertTrue(row.findViewById<TextView>(R.id.right_text).visibility == android.view.View.VISIBLE)
    }
}
