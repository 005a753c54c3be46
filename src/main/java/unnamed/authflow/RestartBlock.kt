// The restart block of a composable in the compiler's form (apart from AuthFlowRestarts.kt, so that the
// restart blocks of other files build without the sign-in screens).
package unnamed.authflow

import androidx.compose.runtime.Composer
import unnamed.ComposeFlags

/** A restart block: runs [restart] with the composer and the forced changed mask. */
abstract class RestartBlock(@JvmField val changed: Int) : (Composer, Int) -> Unit {
    abstract fun restart(composer: Composer, changed: Int)

    override fun invoke(composer: Composer, ignored: Int) = restart(composer, ComposeFlags.updateChangedFlags(changed or 1))
}
