/*
 * Drives the advanced chart through RootActivity, with the server from StandInServerTest, and
 * checks what the screens show, store and schedule. The h2000dp qualifier gives a tall screen, so
 * the list can lay out every row as a child that locks can read. One test takes a bid through the
 * offer and bid sheets, checks the stored bid and its alarm, then cancels it and checks both are
 * gone. The other test opens a purchased chart from settings and expects every reading to be
 * unlocked.
 */
package com.syrivan.advanced

import android.app.AlarmManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.defaultPreferences
import com.syrivan.models.UserId
import com.syrivan.notifications.NotificationInfo
import com.syrivan.root.RootActivity
import com.syrivan.server.StandInServerTest
import com.syrivan.settings.SettingsFocusItem
import com.syrivan.settings.SettingsFragmentArgs
import com.syrivan.settings.tapSettingsRow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** The advanced chart: its readings and their lock, the offer and bid sheets, the purchases list. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h2000dp")
class AdvancedChartTest : StandInServerTest() {
    /**
     * Lets the tests find Compose nodes in activities they build themselves.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Opens the user's own advanced chart. */
    private fun RootActivity.openChart(): AdvancedChartPromoFragment {
        navController.navigate(R.id.advancedChartPromoFragment)
        ShadowLooper.idleMainLooper()
        return currentScreen as AdvancedChartPromoFragment
    }

    /** Whether each reading row of [chart] shows its lock, once its readings have come. */
    private fun locks(chart: AdvancedChartPromoFragment): List<Boolean> {
        // The elvis default of 0 covers the case where the view, list or adapter does not exist
        // yet.
        waitUntil { chart.view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0 > 0 }
        // An extra 100 ms of main-looper time lets the rows bind after the items arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val list = chart.requireView().requireViewById<RecyclerView>(R.id.list)
        // mapNotNull drops rows without a lock view, so there is one entry per row that has one.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.icon_lock)?.isShown }
    }

    @After
    fun closeApp() = closeStarted()

    @Test
    fun anOfferPickedIsStoredAndScheduledAndUnlocksNothing() {
        val chart = startSignedIn().openChart()
        // Four reading rows, all locked before any bid.
        assertEquals(listOf(true, true, true, true), locks(chart))

        chart.requireView().requireViewById<View>(R.id.button_make_offer).performClick()
        ShadowLooper.idleMainLooper()
        val offer = chart.childFragmentManager.findFragmentByTag("ac_offer") as AdvancedChartOfferFragment
        val submit = offer.requireView().requireViewById<View>(R.id.button_submit)
        // Submit stays unclickable until a bid has been picked.
        assertFalse(submit.isClickable)

        // Pick 5 on the bid wheel, as a scroll of the wheel reports it, and close the bid sheet.
        offer.requireView().requireViewById<View>(R.id.offerText).performClick()
        ShadowLooper.idleMainLooper()
        val bid = chart.childFragmentManager.findFragmentByTag("ac_bid") as AdvancedChartBidFragment
        val picker = bid.requireView().requireViewById<NumberPicker>(R.id.bid_picker)
        // Setting picker.value in code does not notify the change listener, so the test reads the
        // picker's private listener by reflection and calls it as a wheel scroll would.
        val listener = NumberPicker::class.java.getDeclaredField("mOnValueChangeListener")
            .apply { isAccessible = true }.get(picker) as NumberPicker.OnValueChangeListener
        picker.value = 5
        listener.onValueChange(picker, 0, 5)
        bid.requireView().requireViewById<View>(R.id.button_done).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(submit.isClickable)

        submit.performClick()
        ShadowLooper.idleMainLooper()
        // Exactly one bid is stored, for entity 101, which startSignedIn gave the user.
        val stored = defaultPreferences.advancedChartBidsData.get().toNullable()!!.single()
        assertEquals(101L, stored.entityId)
        assertEquals(5, stored.bidAmount)
        val alarmManager = ApplicationProvider.getApplicationContext<Context>().getSystemService(AlarmManager::class.java)
        val alarm = shadowOf(alarmManager).scheduledAlarms.single()
        // The alarm is set to fire at the stored bid's deadline.
        assertEquals(stored.bidDeadline.toInstant().toEpochMilli(), alarm.triggerAtTime)
        val extras = shadowOf(alarm.operation).savedIntent.getBundleExtra("notification_extras")!!
        // The alarm's intent carries a bid-alert NotificationInfo inside its extras bundle.
        assertTrue(extras.getParcelable<NotificationInfo>("notification_info") is NotificationInfo.AdvancedChartBidAlert)

        // Cancelling, and confirming it, takes the bid and its notification back.
        val cancel = offer.requireView().requireViewById<TextView>(R.id.text_cancel)
        (cancel.text as Spanned).getSpans(0, cancel.length(), ClickableSpan::class.java).single().onClick(cancel)
        // Two confirmation dialogs come in turn. Each pass idles so the next dialog is showing,
        // then presses its positive button.
        repeat(2) {
            ShadowLooper.idleMainLooper()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Runs the cancellation before the stored bids and alarms are checked.
        ShadowLooper.idleMainLooper()
        assertTrue(defaultPreferences.advancedChartBidsData.get().toNullable()!!.isEmpty())
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isEmpty())

        // Accepted or not, the bid buys nothing: the readings stay locked.
        assertEquals(listOf(true, true, true, true), locks(startSignedIn().openChart()))
    }

    @Test
    fun aPurchasedReadingOpensUnlocked() {
        val activity = startSignedIn()
        // NONE opens settings with no row singled out.
        activity.navController.navigate(R.id.settingsFragment, SettingsFragmentArgs(SettingsFocusItem.NONE).toBundle())
        activity.tapSettingsRow("Purchased charts")
        // assertExists throws until the node exists, so runCatching turns it into a condition that
        // waitUntil can poll.
        waitUntil { runCatching { compose.onNodeWithText("ben in relationships").assertExists() }.isSuccess }
        compose.onNodeWithText("ben in relationships").performClick()
        ShadowLooper.idleMainLooper()

        // Tapping the purchase opens the chart screen, not a separate purchase view.
        assertEquals(R.id.advancedChartPromoFragment, activity.navController.currentDestination?.id)
        val chart = activity.currentScreen as AdvancedChartPromoFragment
        assertEquals(listOf(false, false, false, false), locks(chart))
        // The chart opens for the friend with UserId 2, whose chart was bought, rather than for
        // the signed-in user.
        assertEquals(UserId(2), chart.requireArguments().getParcelable<UserId>("friendId"))
    }
}
