/*
 * Passes the account held in ref to resolveStartup on the controller's service, reading
 * ref.element only when invoked.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ResolveJob(private val controller: OnboardingController, private val ref: Ref.ObjectRef<Account2>) {
    suspend operator fun invoke(): Any? {
        return controller.getService().resolveStartup(ref.element)
    }
}
