// A sign-in screen's content as the nav hosts place it: shown for its back stack entry within the host's animated
// content.
package navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

interface ComposableScreenContent {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry)
}
