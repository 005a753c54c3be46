/*
 * Keeps the suspended state of ScreenModel.runAnimation. Each resume stores the result, sets the
 * label's top bit and calls runAnimation again with this continuation.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FloatContinuation(
  val model: ScreenModel,
  completion: BaseContinuation
) : BaseContinuation(completion) {
  var event: EventInfo? = null

  var valueRef: Ref.FloatRef? = null

  var value: Float = 0f

  var result: Any? = null

  var label: Int = 0

  override fun invokeSuspend(result: Any?): Any? {
    this.result = result
    this.label = this.label or -2147483648
    return model.runAnimation(null as EventInfo?, null as Ref.FloatRef?, 0f, 0f, this)
  }
}
