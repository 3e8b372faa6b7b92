package com.syrivan.advanced

import androidx.fragment.app.Fragment
import com.syrivan.R
import com.syrivan.defaultPreferences
import com.syrivan.defaultSchedulers
import com.syrivan.models.EntityId
import com.syrivan.models.UserData
import com.syrivan.models.UserId
import com.syrivan.root.RootActivity
import com.syrivan.utils.SchedulersContainer
import com.syrivan.utils.toOptional
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

private val started = mutableListOf<ActivityController<RootActivity>>()

/** Starts the app for the stand-in's signed-in user (ada), with its calls run where they start. */
fun startSignedIn(): RootActivity {
    defaultSchedulers = SchedulersContainer(Schedulers.trampoline())
    defaultPreferences.userDataPreference.set(
        UserData(UserId(1), EntityId(101), "ada", "Ada", hasCompletedBirthInfoSetup = true, hasPhoneNumber = true).toOptional()
    )
    return Robolectric.buildActivity(RootActivity::class.java).setup().also { started += it }.get()
}

/**
 * Closes what startSignedIn started and runs what is left on the main looper: a task dropped at
 * the end of a test would leave Compose's main dispatcher waiting for it in the next test.
 */
fun closeStarted() {
    started.forEach { it.pause().stop().destroy() }
    started.clear()
    ShadowLooper.idleMainLooper()
}

/** The screen that the nav host shows. */
val RootActivity.currentScreen: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

/** Runs the main looper until [done] holds, while calls finish on other threads. */
fun waitUntil(done: () -> Boolean) {
    repeat(300) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(10)
    }
    fail("Timed out")
}
