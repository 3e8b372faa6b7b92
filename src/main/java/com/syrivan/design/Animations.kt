/*
 * Navigation transition lambdas for navigation destinations: entering screens fade in and leaving
 * screens fade out over the same 400 ms curve.
 */
package com.syrivan.design

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Both lambdas share duration and easing, so changing only one makes enter and exit timings
 * differ.
 */
val fadeInEnterTransition: (
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
) = {
    fadeIn(animationSpec = tween(400, easing = LinearOutSlowInEasing))
}

val fadeOutExitTransition: (
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition
) = {
    fadeOut(animationSpec = tween(400, easing = LinearOutSlowInEasing))
}
