package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Stores the first eligible node it is called with; always answers true. */
class FirstMatchingCapture(
  @JvmField val captured: Ref.ObjectRef<Any?>
) : Lambda<Boolean>(1), Function1<Any?, Boolean> {

  override fun invoke(any: Any?): Boolean {
    val node = any as CandidateNode

    // Only the first eligible node is kept; later calls never overwrite it.
    if (captured.element == null && node.isEligible) {
      captured.element = node
    }

    return true
  }
}
