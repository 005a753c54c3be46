package unnamed

import androidx.compose.runtime.DisposableEffectResult

/**
 * The dispose steps of the merged effects (ActionHandler and DispatchLambda2), by [kind]: each undoes
 * what its effect did while composed. Kind 2 takes an overlay entry off its host (the host stays active
 * while it has entries), 3 takes a key off a saveable registry's active keys, 5 takes a listener off the
 * source it observed. The other kinds' steps (6, 12) are not in the tree, so they do nothing.
 */
class DispatchLambdaFactory(private val kind: Int, private val first: Any?, private val second: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            2 -> {
                val host = first as OverlayHost
                host.entries.remove(second as OverlayEntry)
                host.isActive.value = host.entries.isNotEmpty()
            }
            3 -> (first as SaveableRegistry).activeKeys.remove(second)
            5 -> (first as ObservedSource).removeListener(second as SourceListener)
        }
    }
}
