/*
 * Function object that calls whatever lambda the shared Ref holds at the moment invoke runs.
 */
package unnamed

import kotlin.jvm.internal.Ref

class InvokeStoredCallback(
    val ref: Ref.ObjectRef<() -> Unit>
) : () -> Unit {
    override fun invoke() {
        ref.element.invoke()
    }
}
