// The two-factor navigation host's screen transitions under the shrunk name the entry point screen gives them
// (kind 6 enter, 7 exit, 8 pop enter): the sign-in SDK's own default transitions.
package ru.evtatia.sdk.kassa.payments.unbind.di

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import ru.evtatia.sdk.auth.router.animation.defaultEnterTransition
import ru.evtatia.sdk.auth.router.animation.defaultExitTransition
import ru.evtatia.sdk.auth.router.animation.defaultPopEnterTransition

class UnbindDiLambdas(private val kind: Int) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any = when (kind) {
        6 -> defaultEnterTransition(scope)
        7 -> defaultExitTransition(scope)
        else -> defaultPopEnterTransition(scope)
    }
}
