/*
 * Adapts a Block into a Dispatcher callback. Kinds 1 and 5 call dispatchB, kinds 0 and 2–4 call
 * dispatchA, and any other kind calls dispatchC.
 */
package unnamed

internal class DispatchLambda4(private val block: Block, private val kind: Int)
  : (Dispatcher)->Unit {
  override fun invoke(it: Dispatcher) {
    when (kind) {
      0 -> Dispatcher.dispatchA(it, block, 0, 0)
      1 -> Dispatcher.dispatchB(it, block, 0, 0)
      2 -> Dispatcher.dispatchA(it, block, 0, 0)
      3 -> Dispatcher.dispatchA(it, block, 0, 0)
      4 -> Dispatcher.dispatchA(it, block, 0, 0)
      5 -> Dispatcher.dispatchB(it, block, 0, 0)
      else -> Dispatcher.dispatchC(it, block, 0, 0)
    }
  }
}
