package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * A dependency of the composition's container, taken by the property's type when it is read (Kodein's Compose
 * helper of this name is not served; this is the form AuthDialog writes out: currentDiScope and LazyDependency).
 */
@Composable
fun rememberInstance(): LazyDependency {
    val scope = currentDiScope()
    return remember(scope) { LazyDependency(scope.resolver()) }
}
