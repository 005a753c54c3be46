/*
 * Resumes coordinator.fetchRecord as its continuation. The continuation keeps the resumed result
 * and hands itself back on re-entry.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FetchRecordContinuation (

  val coordinator : OnboardingFlowCoordinator,

  completion : Continuation3?

) : Continuation3 ( completion ) {

  var pendingRef : Ref.ObjectRef<*>? = null

  var result : Any? = null

  var label = 0

  override fun invokeSuspend ( result : Any? ) : Any? {

    this.result = result

    // Sets the sign bit of label before fetchRecord is re-entered.
    label = label
      .or ( Int.MIN_VALUE )

    return coordinator.fetchRecord ( null, this )
  }
}
