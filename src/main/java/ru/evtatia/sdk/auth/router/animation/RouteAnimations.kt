// The sign-in navigation's transitions as the screens in the compiler's form name them: the default slides.
package ru.evtatia.sdk.auth.router.animation

object RouteAnimations {
    @JvmField val enter = defaultEnterTransition
    @JvmField val exit = defaultExitTransition
    @JvmField val popEnter = defaultPopEnterTransition
    @JvmField val popExit = defaultPopExitTransition
}
