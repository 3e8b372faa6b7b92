/*
 * Builds a clickable sentence listing the users who share a sign. The current user is moved to the
 * front and labelled with a localized "you" string. Other users are deduplicated by displayable
 * name, and at most four names are formatted into a resource template. Each name that appears in
 * the text gets an underlined range that passes its user to the click callback.
 */
@file:JvmName("MinimalUserKt")

package com.syrivan.models

import android.content.res.Resources
import android.text.Spannable

import com.syrivan.R
import com.syrivan.defaultPreferences
import com.syrivan.utils.getDisplayableName
import com.syrivan.utils.underlined
import kotlin.math.min

fun List<MinimalUser>.generateCopy(res: Resources, prefix: String, sign: AstroSign, friendClicked: (MinimalUser) -> Unit): Spannable {
    val currentUser = find { it.minUserId == defaultPreferences.currentUserId.toNullable() }

    // Any copy of the current user is removed by id, and among the rest only the first user with a
    // given displayable name is kept.
    val processed = listOfNotNull(currentUser) +
            filter { it.minUserId != defaultPreferences.currentUserId.toNullable() }
                .distinctBy { it.getDisplayableName() }

    val names = processed.map { user ->
        if (user == currentUser) res.getString(R.string.ci_people_you) else user.getDisplayableName()
    }

    val actualCount = min(names.size, 4)

    val personSignText = res.getStringArray(R.array.ci_people_like_sign)
    // With four or more names, index 4 shows three names when the current user is present, and
    // index 3 shows two otherwise.
    val namesCopy = if (names.any()) when (actualCount) {
            1 -> String.format(personSignText[0], names[0])
            2 -> String.format(personSignText[1], names[0], names[1])
            3 -> String.format(personSignText[2], names[0], names[1], names[2])
            else -> if (currentUser != null) String.format(
                personSignText[4],
                names[0],
                names[1],
                names[2]
            ) else String.format(personSignText[3], names[0], names[1])
        } else ""
    val personSignCopy = String.format(prefix, sign, namesCopy)
    // Names are searched in order, starting where the names part of the copy begins.
    var searchFrom = personSignCopy.indexOf(namesCopy).coerceAtLeast(0)

    // Clickable ranges for each name shown in the copy
    val clickableRanges = (0 until actualCount).mapNotNull { index ->
        val startIndex = personSignCopy.indexOf(names[index], searchFrom)
        // A name the template leaves out, such as the fourth, is not found and gets no range.
        if (startIndex == -1) null else {
            val endIndex = startIndex + names[index].length
            // Advancing searchFrom past each match stops a repeated name from matching an earlier
            // span again.
            searchFrom = endIndex
            Pair(startIndex.toLong() until endIndex) { friendClicked(processed[index]) }
        }
    }

    return personSignCopy.underlined(clickableRanges)
}
