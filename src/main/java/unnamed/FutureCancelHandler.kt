/*
 * Computes a cause from the future. When x() holds, it tries to hand that cause to a continuation
 * whose state slot holds the claimed marker, using volatile reads and compare-and-swap. Any other
 * non-Throwable slot value is swapped to null, and the cause then goes to future.d, followed by
 * future.n when x() is false.
 */
package unnamed

class FutureCancelHandler(val future: cy1) : hj6() {
	override fun k(): Boolean = true

	override fun l(e: Throwable?) {
		val cause = future.p(j())
		if (future.x()) {
			val continuation = future.e as ClaimableContinuation
			val offset = ClaimableContinuation.STATE_OFFSET
			// Hand the cause to a claimed continuation; otherwise clear its slot and cancel below
			loop@ while (true) {
				val current = UnsafeAccess.UNSAFE.getObjectVolatile(continuation, offset)
				val claimed = ContinuationMarkers.CLAIMED
				// Retry the swap while the slot still holds the marker; if the slot changed,
				// re-read it and decide again.
				if (current == claimed) {
					do {
						if (UnsafeAccess.UNSAFE.compareAndSwapObject(continuation, ClaimableContinuation.STATE_OFFSET, claimed, cause)) {
							return
						}
					} while (UnsafeAccess.UNSAFE.getObjectVolatile(continuation, offset) === claimed)
					continue
				}
				// An already stored Throwable ends the handler without calling future.d.
				if (current is Throwable) {
					return
				}
				do {
					if (UnsafeAccess.UNSAFE.compareAndSwapObject(continuation, ClaimableContinuation.STATE_OFFSET, current, null)) {
						break@loop
					}
				} while (UnsafeAccess.UNSAFE.getObjectVolatile(continuation, offset) === current)
			}
		}
		future.d(cause)
		if (!future.x()) {
			future.n()
		}
	}
}
