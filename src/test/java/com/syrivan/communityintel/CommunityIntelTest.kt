/*
 * Launches the community intel sign and question screens directly with launchAt and each screen's
 * generated args bundle. It then reads TextViews and RecyclerView rows once waitFor sees the
 * loaded data. A third test calls the generateCopy extension directly to build the friends line.
 * It checks that the signed-in user is written as "you" and moved first, and that each name
 * carries a ClickableSpan that passes its user to the callback.
 */
package com.syrivan.communityintel

import android.text.Spannable
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.R
import com.syrivan.defaultPreferences
import com.syrivan.loverscope.launchAt
import com.syrivan.loverscope.waitFor
import com.syrivan.models.AstroSign
import com.syrivan.models.EntityId
import com.syrivan.models.IntelQuestionId
import com.syrivan.models.MinimalUser
import com.syrivan.models.UserData
import com.syrivan.models.UserId
import com.syrivan.models.generateCopy
import com.syrivan.server.StandInServerTest
import com.syrivan.utils.toOptional
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The sign and question pages of community intel against the stand-in, signed in as ada. */
@RunWith(AndroidJUnit4::class)
class CommunityIntelTest : StandInServerTest() {

    @Test
    fun signPageShowsQuestionsAndFriendsAndOpensAQuestion() {
        val activity = launchAt(R.id.ciSignFragment, CISignFragmentArgs(AstroSign.Leo).toBundle())
        // The sign facts line is available right after launch, so it is checked without waiting.
        assertEquals("Element: Fire · Symbol: The Lion · Modality: Fixed · Ruling planet: Sun", activity.findViewById<TextView>(R.id.text_sign_info).text.toString())
        val friends = activity.findViewById<TextView>(R.id.text_friends)
        // The friends line fills in only after data loads, so the test waits for the name before
        // comparing the whole text.
        waitFor { friends.text.contains("@cleo") }
        assertEquals("Leo you know: @cleo", friends.text.toString())
        assertEquals("What do you do when no one is watching?", activity.findViewById<TextView>(R.id.question_0).text)
        // Tapping the first question's container is expected to navigate to the question page.
        activity.findViewById<android.view.View>(R.id.container_0).performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.ciQuestionFragment }
    }

    @Test
    fun questionPageShowsSummaryAndAnswers() {
        val args = CIQuestionFragmentArgs(AstroSign.Leo, "What makes you jealous?", IntelQuestionId(8), false)
        val activity = launchAt(R.id.ciQuestionFragment, args.toBundle())
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // At least one row must exist so that position 0, the header, can be bound.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // A hand layout with a tall height binds the view holders; without it the header lookup
        // returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Attention given elsewhere.", header.findViewById<TextView>(R.id.text_summary).text)
        assertEquals("Leo you know: @cleo", header.findViewById<TextView>(R.id.text_friends).text.toString())
    }

    @Test
    fun friendCopyPutsTheUserFirstAndLinksEachName() {
        // Stores ada, user 1, as the signed-in user so that generateCopy can spot her in the list.
        defaultPreferences.userDataPreference.set(UserData(UserId(1), EntityId(101), "ada").toOptional())
        val clicked = mutableListOf<String>()
        // Ben comes before Ada here, so the expected "you and Ben" shows that the user is moved to
        // the front.
        val users = listOf(MinimalUser(UserId(2), null, "ben", "Ben"), MinimalUser(UserId(1), null, "ada", "Ada"))
        // The format takes the sign in %1$s and the joined names in %2$s, so Leo and "you and Ben"
        // give "Leo: you and Ben".
        val copy = users.generateCopy(ApplicationProvider.getApplicationContext<android.app.Application>().resources, "%1\$s: %2\$s", AstroSign.Leo) { clicked += it.minUserName }
        assertEquals("Leo: you and Ben", copy.toString())
        val spans = (copy as Spannable).getSpans(0, copy.length, ClickableSpan::class.java)
        // Each span covers exactly one name: the first covers "you", the second "Ben".
        assertEquals(listOf("you", "Ben"), spans.map { copy.subSequence(copy.getSpanStart(it), copy.getSpanEnd(it)).toString() })
        // The second span hands Ben's MinimalUser to the lambda, which records his user name.
        spans[1].onClick(TextView(ApplicationProvider.getApplicationContext()))
        assertEquals(listOf("ben"), clicked)
    }
}
