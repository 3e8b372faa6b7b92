package com.syrivan.profile

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.loverscope.launchAt
import com.syrivan.loverscope.waitFor
import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import com.syrivan.server.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Ben's profile as ada sees it, with compatibility from the data file. */
@RunWith(AndroidJUnit4::class)
class ProfileTest {

    @Test
    fun profileShowsCompatibilityFromTheDataFile() {
        val args = ProfileFragmentArgs("Ben", EntityId(102), ProfilePage.Compatibility, "ben", UserId(2))
        val activity = launchAt(R.id.profileFragment, args.toBundle())
        assertEquals("Ben", activity.findViewById<TextView>(R.id.text_profile_name).text)
        val list = activity.findViewById<RecyclerView>(R.id.list)
        waitFor { list.adapter!!.itemCount == 4 }
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        val bodies = (1..3).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.body).text.toString() }
        assertEquals(listOf("You light each other up.", "Moods clash at home.", "Affection takes work."), bodies)
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun startServer() { server = StandInServer.start() }

        @AfterClass @JvmStatic fun stopServer() = server.shutdown()
    }
}
