/*
 * Text helpers for names, times, dates and URLs shown in the app or sent to the server. Name
 * helpers prefer the display name and fall back to the username, the time helpers switch between a
 * relative and an absolute format around a cutoff, and the date and URL helpers build plain
 * strings.
 */
package com.syrivan.utils

import android.text.format.DateUtils

import com.syrivan.database.core.Friend
import com.syrivan.models.FriendData

import java.net.URI
import java.net.URISyntaxException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date

import kotlin.math.abs

import org.threeten.bp.LocalDate

fun String.toPossessive(): String {
    // last() throws on an empty string; names ending in s get only an apostrophe, so James becomes
    // James’ and Ana becomes Ana’s.
    return if (this.last() == 's' || this.last() == 'S') {
        "$this’"
    } else {
        "$this’s"
    }
}

fun getDisplayableName(displayName: String?, username: String): String {
    // Blank counts as missing, so a display name of only spaces shows as @username.
    return if (displayName.isNullOrBlank()) "@$username" else displayName
}

fun getDisplayableNameForSorting(displayName: String?, username: String): String {
    // No @ prefix here, so sorting compares bare usernames alongside display names.
    return if (displayName.isNullOrBlank()) username else displayName
}

fun FriendData.getDisplayableNameForSorting(): String {
    return getDisplayableNameForSorting(displayName, username)
}

fun Friend.getDisplayableName(): String {
    return getDisplayableName(displayName, username)
}

fun FriendData.getDisplayableName(): String {
    return getDisplayableName(displayName, username)
}

// Whenever the timestamp is under one hour away from compareTo, the output string is formatted
// using the Android getRelativeTimeSpanString call
fun Long.convertTimestampToRelativeDateString(compareTo: Long = Date().time): String {
    val hour = 60 * 60 * 1000

    // A timestamp 90 minutes from compareTo gives a short clock time with no date, while one 20
    // minutes away gives an abbreviated relative string in minutes.
    return if (abs(compareTo - this) >= hour) {
        val zdt = Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault())
        val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        zdt.toLocalTime().format(formatter)
    } else {
        DateUtils.getRelativeTimeSpanString(
            this,
            compareTo,
            DateUtils.MINUTE_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_RELATIVE
        ).toString()
    }
}

// Whenever the timestamp is under one week away from compareTo, the output string is formatted
// using the Android getRelativeTimeSpanString call
fun Long.convertTimestampToDayDateString(compareTo: Long = Date().time): String {
    // The product fits in an Int: a week is 604,800,000 ms.
    val week = 7 * 24 * 60 * 60 * 1000

    return if (abs(compareTo - this) >= week) {
        val zdt = Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault())
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
        zdt.toLocalDate().format(formatter)
    } else {
        DateUtils.getRelativeTimeSpanString(
            this,
            compareTo,
            DateUtils.DAY_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_RELATIVE
        ).toString()
    }
}

fun Long.checkIfSameDay(other: Long): Boolean {
    val thisDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())
    val otherDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(other), ZoneId.systemDefault())
    // Compares calendar fields in the device time zone, so two instants an hour apart on either
    // side of local midnight count as different days.
    return thisDateTime.year == otherDateTime.year && thisDateTime.monthValue == otherDateTime.monthValue && thisDateTime.dayOfMonth == otherDateTime.dayOfMonth
}

fun LocalDate.convertToServerReadableDateString(): String {
    val year = this.year
    // Zero-padding gives fixed-width fields, so month 3 and day 7 become 03 and 07; the year is
    // not padded.
    val month = if (this.monthValue < 10) "0${this.monthValue}" else this.monthValue
    val day = if (this.dayOfMonth < 10) "0${this.dayOfMonth}" else this.dayOfMonth
    return "$year-$month-$day"
}

fun String.getUrlWithoutParameters(): String {
    return try {
        val uri = URI(this)
        // Rebuilds the URI with a null query, keeping scheme, authority, path and fragment; input
        // that fails to parse returns an empty result.
        URI(uri.scheme, uri.authority, uri.path, null, uri.fragment).toString()
    } catch (e: URISyntaxException) {
        ""
    }
}
