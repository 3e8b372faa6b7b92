/*
 * Small view and navigation helpers: showing and hiding the soft keyboard, converting dp to
 * pixels, navigating only when the action fits the current screen, and opening URLs in a styled
 * custom tab.
 */
package com.syrivan.utils

import android.content.Context
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

import com.syrivan.R

/**
 * Requests focus and shows the keyboard on the next frame once the view has gained focus.
 */
fun View.showKeyboard() {
    val view = this
    val update = Runnable {
        val imm = view.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
    // The listener runs on the first focus change, posts the keyboard request so it runs after
    // focus settles, then removes itself so later focus changes do not reopen the keyboard.
    setOnFocusChangeListener { _, _ ->
        view.post(update)
        setOnFocusChangeListener(null)
    }
    requestFocus()
}

fun View.hideKeyboard() {
    rootView?.let {
        // Hides by the root view's window token, so the call does not depend on this view holding
        // focus; a missing service skips the call.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun Number.dp(context: Context): Float {
    // Scales by screen density: for example 8.dp on a density 2.0 screen returns 16f pixels.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    )
}

/**
 * Navigates only when the current destination has the requested action and is not
 * already the action's target destination.
 */
@JvmOverloads
fun NavController.safeNavigate(
    directions: NavDirections,
    navOptions: NavOptions? = null
) {
    // If the current destination has no such action, the chain yields null and nothing is called,
    // rather than asking navigate for an action this destination does not know.
    currentDestination?.getAction(directions.actionId)?.destinationId?.let { targetDestinationId ->
        // prevent navigation to the already current destination
        if (currentDestination == null || currentDestination?.id != targetDestinationId) {
            navigate(directions, navOptions)
        }
    }
}

fun launchCustomTab(context: Context, url: String) {
    val builder = CustomTabsIntent.Builder()

    builder.addDefaultShareMenuItem()
    builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
    builder.setShowTitle(true)
    // These animations play when the user closes the tab and returns to the app.
    builder.setExitAnimations(context, R.anim.nav_vertical_slide_enter, R.anim.nav_vertical_slide_exit)

    val customTabsIntent = builder.build()
    customTabsIntent.launchUrl(context, Uri.parse(url))
}
