/*
 * Drives FacebookLogin and FacebookLink by calling their SDK callback methods directly and
 * recording what their result observables emit. Each test builds the object with defaultApi, a
 * trampoline SchedulersContainer and defaultPreferences, subscribes with test() before any
 * callback, and then checks the emitted results in order. The link test also reads the server's
 * record of the current user.
 */
package com.syrivan.root

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.defaultApi
import com.syrivan.defaultPreferences
import com.syrivan.server.StandInServerTest
import com.syrivan.utils.SchedulersContainer
import android.app.Activity
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.internal.CallbackManagerImpl
import com.syrivan.R
import com.facebook.login.LoginResult
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Facebook sign-in and account link: the SDK's success callback posts to the server. */
@RunWith(AndroidJUnit4::class)
class FacebookLoginTest : StandInServerTest() {

    /**
     * Trampoline runs scheduled work on the calling thread, so results can be checked as soon as
     * the callbacks return.
     */
    private val schedulers = SchedulersContainer(Schedulers.trampoline())

    /**
     * Builds a LoginResult whose token expires at the largest possible date. Only the Facebook
     * user id varies, and the tests rely on fb-ada being known to the server and fb-nobody not.
     */
    private fun loginResult(facebookUserId: String) = LoginResult(
        AccessToken("token-$facebookUserId", "000000000000000", facebookUserId, null, null, null, null, Date(Long.MAX_VALUE), null, null),
        null, emptySet<String>(), emptySet<String>()
    )

    @Test
    fun signInGivesTheServersUserOrFails() {
        val login = FacebookLogin(defaultApi, schedulers, defaultPreferences)
        // Subscribing before the callbacks captures every result in order, so indexes 0, 1 and 2
        // below match the three calls.
        val results = login.getResultObservable().test()

        login.onSuccess(loginResult("fb-ada"))
        login.onSuccess(loginResult("fb-nobody"))
        login.onCancel()

        val success = results.values()[0] as FacebookLoginResult.Success
        assertEquals("ada", success.userData.userName)
        assertEquals("fb-ada", success.accessToken.userId)
        assertTrue(results.values()[1] is FacebookLoginResult.Failure)
        assertEquals(FacebookLoginResult.Cancelled, results.values()[2])
    }

    @Test
    fun loginOpensTheSdksScreenWhoseErrorIsAFailure() {
        val controller = Robolectric.buildActivity(RootActivity::class.java).setup()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val login = FacebookLogin(defaultApi, schedulers, defaultPreferences)
        val results = login.getResultObservable().test()

        login.login(fragment)
        assertEquals(FacebookActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        // Under the SDK's login request code, RESULT_OK with null data must surface as exactly one
        // Failure.
        login.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK, null)

        assertTrue(results.values().single() is FacebookLoginResult.Failure)
        controller.pause().stop().destroy()
    }

    @Test
    fun linkStoresTheAccountOnTheServer() {
        val link = FacebookLink(defaultApi, schedulers, defaultPreferences)
        val results = link.getResultObservable().test()

        link.onSuccess(loginResult("fb-ada-2"))

        assertEquals(FacebookLink.FacebookLinkResult.Success, results.values().single())
        @Suppress("UNCHECKED_CAST")
        val accounts = server.currentUser()!!["socialAccounts"] as List<Map<String, Any?>>
        assertEquals("fb-ada-2", accounts.single()["platformId"])
    }
}
