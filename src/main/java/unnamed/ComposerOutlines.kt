// The compiler's closing steps for nested layout nodes, merged into one call: each flag ends one node (true) or
// group (false), innermost first (see Composer.end in ComposerImpl.kt).
package unnamed

import androidx.compose.runtime.Composer

object ComposerOutlines {
    @JvmStatic fun endNodes(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        composer.end(first)
        composer.end(second)
        composer.end(third)
    }
}
