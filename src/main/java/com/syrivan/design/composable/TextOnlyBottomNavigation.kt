/*
 * Builds a text-only bottom navigation tab. Each item is a selectable Box that takes an equal
 * weighted share of its row and uses no ripple indication. Inside it, a transition animates a 0 to
 * 1 progress toward the selected state over a 300 ms tween and turns that progress into a content
 * color. A fixed-height column then lays out the label above either a small red dot or an
 * equal-size spacer. The label gets its color through composition locals rather than a parameter.
 * placeLabel is a separate measure helper that centers a placeable vertically inside the incoming
 * constraints.
 */
package com.syrivan.design.composable

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.syrivan.design.red

/**
 * Applied on both sides of each item's column, so the label starts this far in from the item's
 * edge.
 */
private val BottomNavigationItemHorizontalPadding = 12.dp

/**
 * Taken directly from [BottomNavigation] and [BottomNavigationItem], no icon
 */
@Composable
fun RowScope.TextOnlyBottomNavigationItem(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    selectedContentColor: Color = LocalContentColor.current,
    unselectedContentColor: Color = selectedContentColor.copy(alpha = ContentAlpha.medium),
    notificationIndicator: Boolean = false,
) = Box(
    modifier
        .selectable(
            selected = selected,
            onClick = onClick,
            enabled = enabled,
            role = Role.Tab,
            interactionSource = interactionSource,
            indication = null
        )
        .weight(1f),
    contentAlignment = Alignment.Center
) {
    // The progress value is ignored here, and the layout gets a fixed 1f, so the label stays fully
    // opaque and only its color animates.
    CustomBottomNavigationTransition(
        activeColor = selectedContentColor,
        inactiveColor = unselectedContentColor,
        selected = selected
    ) { _ ->
        BottomNavigationItemBaselineLayout(
            label = label,
            iconPositionAnimationProgress = 1f,
            hasIndicator = notificationIndicator
        )
    }
}

/**
 * Selection change retargets the animation from its current value, so a quick re-tap reverses
 * smoothly instead of jumping.
 */
@Composable
private fun CustomBottomNavigationTransition(
    activeColor: Color,
    inactiveColor: Color,
    selected: Boolean,
    content: @Composable (animationProgress: Float) -> Unit
) {
    // Animate the color between active and inactive based on the selection state
    val animationProgress: Float by animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
        animationSpec = BottomNavigationAnimationSpec
    )
    // At progress 0.5 the result lies halfway between the two colors, alpha included; at 0 it is
    // exactly inactiveColor.
    val color = lerp(inactiveColor, activeColor, animationProgress)
    // The color is split so that LocalContentColor stays opaque while LocalContentAlpha carries
    // the interpolated alpha; Material text combines the two.
    CompositionLocalProvider(
        LocalContentColor provides color.copy(alpha = 1f),
        LocalContentAlpha provides color.alpha,
    ) { content(animationProgress) }
}

@Composable
private fun BottomNavigationItemBaselineLayout(
    label: @Composable () -> Unit,
    iconPositionAnimationProgress: Float,
    hasIndicator: Boolean = true
) {
    // The layoutId tags this column for a parent layout, and the fixed 60dp height keeps every
    // item the same height.
    Column(
        modifier = Modifier
            .layoutId("label")
            .height(60.dp)
            .alpha(iconPositionAnimationProgress)
            .padding(horizontal = BottomNavigationItemHorizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.padding(bottom = 4.dp)
        ) { label() }

        // The spacer has the same 4dp size as the dot, so the label sits in the same place whether
        // or not the indicator shows.
        if (hasIndicator) {
            Box(
                modifier = Modifier
                    .size(4.dp)
                    .clip(CircleShape)
                    .background(red)
                    .align(Alignment.CenterHorizontally)
            )
        } else Spacer(modifier = Modifier.size(4.dp))
    }
}

/**
 * Expects a bounded maxHeight, because the layout height is taken straight from the constraints.
 */
private fun MeasureScope.placeLabel(
    labelPlaceable: Placeable,
    constraints: Constraints,
    iconPositionAnimationProgress: Float
): MeasureResult {
    // Label is centered vertically within the item
    val height = constraints.maxHeight
    // Integer division rounds down: with a 61 px height and a 20 px label, the label starts at 20.
    val baseline = (height - labelPlaceable.height) / 2

    // Calculate final width for the layout, based on the width of the label
    val finalWidth = Math.max(labelPlaceable.width, 0)
    // finalWidth never differs from a measured label's width, so this offset comes out to 0.
    val finalHorizontalPosition = (finalWidth - labelPlaceable.width) / 2

    // placeRelative mirrors the x offset in right-to-left layouts.
    return layout(finalWidth, height) {
        labelPlaceable.placeRelative(finalHorizontalPosition, baseline)
    }
}

/**
 * A single spec, shared by every item, for its selection animation.
 */
private val BottomNavigationAnimationSpec =
    TweenSpec<Float>(durationMillis = 300, easing = FastOutSlowInEasing)
