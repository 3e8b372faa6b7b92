package com.syrivan.utils

import androidx.annotation.DrawableRes
import com.syrivan.R
import kotlin.math.abs

private val avatars = listOf(
    R.drawable.avatar_01,
    R.drawable.avatar_02,
    R.drawable.avatar_03,
    R.drawable.avatar_04,
    R.drawable.avatar_05,
    R.drawable.avatar_06
)

/** A placeholder avatar picked by [hash], so the same hash always gets the same avatar. */
@DrawableRes
fun getAvatar(hash: Int): Int = avatars[abs(hash % avatars.size)]

@DrawableRes
fun Number.getAvatar(): Int = getAvatar(hashCode())
