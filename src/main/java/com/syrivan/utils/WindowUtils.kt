/*
 * Paints the status and navigation bars in the app's off-black or off-white, or makes the status
 * bar transparent, and sets their icons to contrast with that colour.
 */
package com.syrivan.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.syrivan.R

/**
 * Colours the status bar for the screen in [view]: dark or light, or transparent. Light bars get
 * dark icons.
 */
fun setStatusBarColor(
    view: View,
    activity: FragmentActivity,
    dark: Boolean,
    @Suppress("UNUSED_PARAMETER") fullScreen: Boolean,
    transparent: Boolean
) {
    val window = activity.window
    // transparent is checked first, so dark only picks a colour when transparent is false.
    window.statusBarColor = when {
        transparent -> Color.TRANSPARENT
        dark -> ContextCompat.getColor(activity, R.color.offBlack)
        else -> ContextCompat.getColor(activity, R.color.offWhite)
    }
    // The icon appearance follows dark alone, so a transparent bar gets dark icons unless dark is
    // true.
    WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = !dark
}

fun Activity.setNavBarColor(darkNavBar: Boolean) {
    window.navigationBarColor =
        ContextCompat.getColor(this, if (darkNavBar) R.color.offBlack else R.color.offWhite)
    // Light navigation bars, used when darkNavBar is false, get dark buttons.
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = !darkNavBar
}
