package com.syrivan.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View

/**
 * This text with each range (first..last character index) underlined and clickable; a tap runs
 * its action. The view that shows it needs LinkMovementMethod for taps to arrive.
 */
fun String.underlined(ranges: List<Pair<LongRange, () -> Unit>>): Spannable =
    SpannableString(this).apply {
        ranges.forEach { (range, onClick) ->
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) = onClick()
                },
                range.first.toInt(),
                minOf(range.last.toInt() + 1, length),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

fun String.underlined(vararg ranges: Pair<LongRange, () -> Unit>): Spannable = underlined(ranges.toList())

/** The whole of [text] underlined and clickable. */
fun underlined(text: String, onClick: () -> Unit): Spannable = text.underlined(0L until text.length.toLong() to onClick)
