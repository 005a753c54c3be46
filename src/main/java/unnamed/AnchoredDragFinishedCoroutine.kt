package unnamed

import androidx.compose.material3.internal.AnchoredDragFinishedSignal

/**
 * Runs [block] with [value], then cancels [scope] with the drag-finished signal
 * of material3 (mode 0) or of material (any other mode).
 */
class AnchoredDragFinishedCoroutine(
	val block: suspend (Any?) -> Any?,
	val value: Any?,
	val scope: x13,
	val mode: Int,
) : suspend (x13) -> Unit {

	/**
	 * The block runs to completion before the scope is signalled; if it throws, no signal is sent.
	 */
	override suspend fun invoke(receiver: x13) {
		when (mode) {
			0 -> {
				block(value)
				ntf.w(scope, AnchoredDragFinishedSignal())
			}
			else -> {
				block(value)
				ntf.w(scope, androidx.compose.material.AnchoredDragFinishedSignal())
			}
		}
	}
}
