/*
 * Starts a StandInServer once for the class, stores its current user as signed in, launches
 * RootActivity, and lets the main looper and Compose settle before reading anything. It then
 * prints the destination's name, the texts of visible Android views, and the Text nodes of every
 * Compose root. Finally it renders the decor view to a PNG file.
 */
package com.syrivan

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.printToString
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syrivan.root.RootActivity
import com.syrivan.server.StandInServer
import com.slack.eithernet.ApiResult
import kotlinx.coroutines.runBlocking
import com.syrivan.utils.toOptional
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app as Android would (RootActivity under Robolectric) against the stand-in server
 * with the data file named by -Dcostar.data (default stubs/server/sample-data.json), prints the
 * texts its screen shows and saves a screenshot to target/screenshot.png. Run it with the
 * README's start command.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        // A returning user: the stand-in's signed-in user, stored as a sign-in stores it.
        val user = runBlocking { defaultApi.getCurrentUserData() }
        // A failed call stores nothing, so the app then starts with no stored user.
        if (user is ApiResult.Success) defaultPreferences.userDataPreference.set(user.value.toOptional())
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        // Posted main-thread work runs first, and only then does the test wait for Compose to be
        // idle.
        ShadowLooper.idleMainLooper()
        compose.waitForIdle()

        // Falls back to displayName when the destination has no label.
        println("== Screen: ${activity.navController.currentDestination?.label ?: activity.navController.currentDestination?.displayName}")
        printTexts(activity.window.decorView)
        // The unmerged tree keeps each Text node on its own line; only lines containing "Text = "
        // are printed.
        compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE).lines()
            .filter { "Text = " in it }
            .forEach { println(it.trim()) }

        val root = activity.window.decorView.rootView
        // The target directory must already exist, because the output stream does not create it.
        File("target/screenshot.png").outputStream().use {
            root.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("== Screenshot: target/screenshot.png")
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Without the property this relative path is used, resolved against the working
            // directory.
            server = StandInServer.start(File(System.getProperty("costar.data", "stubs/server/sample-data.json")))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.shutdown()
    }

    private fun printTexts(view: View) {
        // A hidden view hides its children too, so the whole branch is skipped.
        if (!view.isVisible) return
        if (view is TextView && view.text.isNotBlank()) println("Text = [${view.text}]")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
