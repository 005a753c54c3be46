/*
 * Keeps a VkIdLogoutWorker logout call's state across suspension: its label, last result and saved
 * locals. invokeSuspend stores the result, sets label's sign bit and re-enters
 * ExplicitContinuationCalls.doWork with this object.
 */
package unnamed

import kotlin.jvm.internal.Ref
import fenbenor.me.presentation.fragments.dialog.vkauth.VkIdLogoutWorker

class VkIdLogoutContinuation(
    @JvmField val worker: VkIdLogoutWorker,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    @JvmField var label: Int = 0
    @JvmField var result: Any? = null
    @JvmField var tokenValue: String? = null
    @JvmField var session: LogoutSession? = null
    @JvmField var logoutFlag: Ref.BooleanRef? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return ExplicitContinuationCalls.doWork(worker, this)
    }
}
