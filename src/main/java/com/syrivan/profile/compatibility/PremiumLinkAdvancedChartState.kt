package com.syrivan.profile.compatibility

/** Which paid feature a premium link row leads to. */
enum class PremiumLinkAdvancedChartState { Self, YearAhead }
