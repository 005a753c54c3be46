// The DI container as AuthDialog reaches it (Kodein's rememberInstance written out): the composition's container,
// its direct face, and the dependency taken from it when first read.
package unnamed

import androidx.compose.runtime.Composable
import org.kodein.di.DI
import org.kodein.di.DirectDI
import org.kodein.di.direct

/** The container a composable takes its dependencies from. */
typealias DiScope = DI

/** The container's direct face, from which an instance is taken by its type. */
fun DiScope.resolver(): DirectDI = direct

/** The container of the composition (its activity's, else the application's). */
@Composable
fun currentDiScope(): DiScope = currentDi()
