package com.syrivan.utils

import android.graphics.Paint
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.syrivan.R
import kotlin.math.abs

/** Shows the view, or removes it from the layout (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Underlines the whole text. */
fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/** Inflates [layout] for a child of this group, without attaching it. */
fun ViewGroup.inflate(@LayoutRes layout: Int): View =
    LayoutInflater.from(context).inflate(layout, this, false)

/** This many dp in pixels. */
fun Int.dpToPx(displayMetrics: DisplayMetrics): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), displayMetrics).toInt()

private val verticalSquiggles = listOf(
    R.drawable.squiggle_vertical_01,
    R.drawable.squiggle_vertical_02,
    R.drawable.squiggle_vertical_03,
    R.drawable.squiggle_vertical_04
)

private val horizontalSquiggles = listOf(
    R.drawable.squiggle_horizontal_01,
    R.drawable.squiggle_horizontal_02,
    R.drawable.squiggle_horizontal_03,
    R.drawable.squiggle_horizontal_04
)

/** A vertical squiggle picked by [hash], the same one for the same hash. */
@DrawableRes
fun getVerticalSquiggle(hash: Int): Int = verticalSquiggles[abs(hash % verticalSquiggles.size)]

/** A horizontal squiggle picked by [hash], the same one for the same hash. */
@DrawableRes
fun getHorizontalSquiggle(hash: Int): Int = horizontalSquiggles[abs(hash % horizontalSquiggles.size)]
