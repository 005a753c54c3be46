package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/** The receiver of a DisposableEffect's body, under the name the dispatchers give it. */
typealias UpdateResult = DisposableEffectScope

/** An effect's result with nothing to undo ([kind] is the shrinker's number for it). */
class NoOpDisposer(val kind: Int) : DisposableEffectResult {
    override fun dispose() {
    }
}
