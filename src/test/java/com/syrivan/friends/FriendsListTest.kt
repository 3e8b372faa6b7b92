package com.syrivan.friends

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

/** The friends list against the stand-in, signed in as ada: ben is a friend, cleo (asked, not added back) a friend and a quick-add. */
@RunWith(AndroidJUnit4::class)
class FriendsListTest : StandInServerTest() {

    @Test
    fun friendsListShowsFriendsAndQuickAdd() {
        val activity = launchAt(R.id.friendsFragment)
        val list = activity.findViewById<RecyclerView>(R.id.list)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 3000)
        val carousel = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.quick_add_list)
        carousel.measure(0, 0); carousel.layout(0, 0, 1080, 600)
        assertEquals("cleo", carousel.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.username).text)
        // Ada asked cleo already: the row shows pending, not Add.
        assertEquals(View.VISIBLE, carousel.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.text_view_pending).visibility)
        val friends = (2 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.friend_name).text.toString()
        }
        assertEquals(listOf("Ben", "cleo"), friends)
    }
}
