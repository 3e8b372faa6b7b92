/*
 * Defines the rows of the compatibility list as a sealed hierarchy, each row carrying the data its
 * screen section needs. Every subclass has a companion object that implements ViewTypeable with
 * its own fixed number from 0 to 5, and the instance's viewType reads that companion value. Code
 * can therefore compare an item's viewType against a class's constant, such as Summary.viewType,
 * without needing an instance.
 */
package com.syrivan.profile.compatibility

import androidx.annotation.DrawableRes
import com.syrivan.models.CompatibilityResult
import com.syrivan.models.Planet
import com.syrivan.models.SocialScopeParagraph
import com.syrivan.updatesanalysis.AdvancedChartStatus
import com.syrivan.utils.CutoutPosition
import com.syrivan.utils.ViewTypeable

/**
 * Each view type number must stay unique across subclasses, because the number alone tells which
 * row kind an item is.
 */
sealed class CompatibilityListItem : ViewTypeable {
    data class SocialScope(
        val socialScope: SocialScopeParagraph
    ) : CompatibilityListItem() {
        /**
         * Gives the class a viewType without an instance; the override below returns this same
         * value so the two cannot drift apart.
         */
        companion object : ViewTypeable {
            override val viewType: Int = 0
        }

        override val viewType: Int
            get() = SocialScope.viewType
    }

    data class Summary(
        val result: CompatibilityResult,
        val items: List<CompatibilitySummaryItem>,
        ) : CompatibilityListItem() {
        companion object : ViewTypeable {
            override val viewType: Int = 1
        }

        override val viewType: Int
            get() = Summary.viewType
    }

    data class Analysis(
        val planet: com.syrivan.models.Planet,
        val youText: String,
        val themText: String,
        val analysis: String,
        val compatibilityResult: CompatibilityResult,
        @DrawableRes val cutoutImage: Int,
        val cutoutPosition: CutoutPosition,
        val advancedChartStatus: com.syrivan.updatesanalysis.AdvancedChartStatus,
        ) : CompatibilityListItem() {
        companion object : ViewTypeable {
            override val viewType: Int = 2
        }

        override val viewType: Int
            get() = Analysis.viewType
    }

    data class Links(
        val friendName: String
    ) : CompatibilityListItem() {
        companion object : ViewTypeable {
            override val viewType: Int = 3
        }

        override val viewType: Int
            get() = Links.viewType
    }

    /**
     * Title is a plain class with no fields, so two Title instances are never equal; equality
     * falls back to identity.
     */
    class Title : CompatibilityListItem() {
        companion object : ViewTypeable {
            override val viewType: Int = 4
        }

        override val viewType: Int
            get() = Title.viewType
    }

    /**
     * Equality of this data class compares the onClick lambda, which usually means reference
     * equality, so two ChaosMode items with separately created lambdas are unequal.
     */
    data class ChaosMode(
        val onClick: () -> Unit
        ) : CompatibilityListItem() {
        companion object : ViewTypeable {
            override val viewType: Int = 5
        }

        override val viewType: Int
            get() = ChaosMode.viewType
    }
}
