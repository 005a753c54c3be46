/*
 * Defines the shared slide transitions for navigation. Forward navigation moves screens toward the
 * left and popping moves them back toward the right, all using one tween duration.
 */
@file:JvmName("AnimationNavigationKt")

package ru.evtatia.sdk.auth.router.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Passed to tween, which reads it as milliseconds.
 */
const val DEFAULT_SLIDE_ANIMATION_DURATION = 250

/**
 * Pairs with defaultExitTransition: both slide left, so incoming and outgoing screens move
 * together.
 */
val defaultEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(DEFAULT_SLIDE_ANIMATION_DURATION)
        )
    }
val defaultExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
        slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(DEFAULT_SLIDE_ANIMATION_DURATION)
        )
    }
/**
 * Pairs with defaultPopExitTransition: both slide right, which mirrors the forward motion on back
 * navigation.
 */
val defaultPopEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(DEFAULT_SLIDE_ANIMATION_DURATION)
        )
    }
val defaultPopExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
        slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(DEFAULT_SLIDE_ANIMATION_DURATION)
        )
    }
