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
import com.syrivan.models.EntityId
import com.syrivan.models.UserData
import com.syrivan.models.UserId
import com.syrivan.root.RootActivity
import com.syrivan.utils.toOptional
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app as Android would (RootActivity under Robolectric), prints the texts its screen
 * shows and saves a screenshot to target/screenshot.png. Run it with the README's start command.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        defaultPreferences.userDataPreference.set(
            UserData(UserId(1), EntityId(1), "ada", "Ada", hasCompletedBirthInfoSetup = true, hasPhoneNumber = true).toOptional()
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        compose.waitForIdle()

        println("== Screen: ${activity.navController.currentDestination?.label ?: activity.navController.currentDestination?.displayName}")
        printTexts(activity.window.decorView)
        compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE).lines()
            .filter { "Text = " in it }
            .forEach { println(it.trim()) }

        val root = activity.window.decorView.rootView
        File("target/screenshot.png").outputStream().use {
            root.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("== Screenshot: target/screenshot.png")
    }

    private fun printTexts(view: View) {
        if (!view.isVisible) return
        if (view is TextView && view.text.isNotBlank()) println("Text = [${view.text}]")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
