/*
 * Keeps the suspended state of AccountRepository.loadState. Each resume stores the result, sets
 * the label's top bit and calls loadState again with this continuation.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ResultContinuation(
  val repository: AccountRepository,
  completion: BaseContinuation
) : BaseContinuation(completion) {
  var firstRef: Ref.ObjectRef<*>? = null

  var spilled: Any? = null

  var guestState: GuestState? = null

  var secondRef: Ref.ObjectRef<*>? = null

  var thirdRef: Ref.ObjectRef<*>? = null

  var result: Any? = null

  var label: Int = 0

  override fun invokeSuspend(result: Any?): Any? {
    this.result = result
    this.label = this.label or -2147483648
    return repository.loadState(null, this)
  }
}
