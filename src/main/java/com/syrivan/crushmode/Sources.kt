package com.syrivan.crushmode

/** Where crush mode was opened from; home hands it on to the crush mode screen. */
enum class Sources
