package com.syrivan.crushmode

/** The screen that the crush-mode screen was opened from: the screens whose actions lead to it. */
enum class Sources {
    Home,
    Profile,
    PurchasedChart
}
