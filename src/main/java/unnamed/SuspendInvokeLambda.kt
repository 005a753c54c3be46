/*
 * Each invocation reads the guest reference's current id and passes it to check.callback.
 */
package unnamed

import kotlin.jvm.internal.Ref

class SuspendInvokeLambda(
    private val check: ReadCheck,
    private val guest: Ref.ObjectRef<GuestState>
) {
    suspend operator fun invoke() {
        check.callback(guest.element.id)
    }
}
