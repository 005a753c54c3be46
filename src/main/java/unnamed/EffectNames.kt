package unnamed

import androidx.compose.runtime.DisposableEffectResult

/** An effect's result with nothing to undo ([kind] is the shrinker's number for it). */
class NoOpDisposer(val kind: Int) : DisposableEffectResult {
    override fun dispose() {
    }
}
