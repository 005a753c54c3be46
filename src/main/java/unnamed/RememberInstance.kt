package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * A dependency of the composition's container, taken by the property's type when it is read (Kodein's Compose
 * helper of this name is not served; this is the form AuthDialog writes out: currentDiScope and LazyDependency).
 */
@Composable
fun rememberInstance(): LazyDependency {
    val scope = currentDiScope()
    return remember(scope) { LazyDependency(scope.resolver()) }
}

/** What [factory] makes from the composition's container, kept while [key] stays the same. */
@Composable
fun <T> rememberDependency(key: Any?, factory: (DirectDI) -> T): State<T> {
    val scope = currentDiScope()
    return remember(scope, key) { mutableStateOf(factory(scope.resolver())) }
}

/** The container's instance of [T], taken when it is first read. */
inline fun <reified T : Any> DirectDI.lazyInstance(): Lazy<T> = lazy { instance<T>() }
