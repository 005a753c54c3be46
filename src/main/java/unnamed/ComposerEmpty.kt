// The composer's "nothing remembered yet" sentinel, androidx.compose.runtime.Composer.Empty, under the names the
// screens use for it.
package unnamed

import androidx.compose.runtime.Composer

object ComposerEmpty {
    @JvmField val EMPTY: Any = Composer.Empty
    @JvmField val empty: Any = Composer.Empty
    @JvmField val sentinel: Any = Composer.Empty
    @JvmField val marker: Any = Composer.Empty
    @JvmField val VALUE: Any = Composer.Empty
    @JvmField val instance: Any = Composer.Empty
}

typealias ComposerSentinels = ComposerEmpty
typealias ComposerSentinel = ComposerEmpty
typealias ComposerCompanion = ComposerEmpty
