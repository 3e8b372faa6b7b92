/*
 * Opens the manual add info screen and checks its price text. It then taps buy while the store
 * cannot complete a purchase. Finally it checks that the text changes to a failure message and
 * that the server's payments collection stays empty.
 */
package com.syrivan.friends

import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.loverscope.launchAt
import com.syrivan.server.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The manual-add purchase info with the store as it is here (unpaid). */
@RunWith(AndroidJUnit4::class)
class ManualAddInfoTest : StandInServerTest() {

    @Test
    fun unpaidPurchaseSaysSoAndSendsNothing() {
        val activity = launchAt(R.id.manualAddInfoFragment)
        val text = activity.findViewById<TextView>(R.id.text_manual_add_info)
        assertEquals("Add friends who are not on the app, with their birth details. \$2.99", text.text)
        activity.findViewById<TextView>(R.id.button_manual_add_buy).performClick()
        assertEquals("The purchase was not completed.", text.text)
        assertEquals(0, server.list("payments").size)
    }
}
