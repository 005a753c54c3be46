/*
 * Suspend lambda that sets loggedOutFlag and then suspends on a cancellable continuation until
 * VKID's logout reports back through LogoutResultCallback. If logout throws, LogoutFailureHandler
 * is told and the continuation resumes with the exception, so the lambda fails instead of waiting
 * forever. create builds a new instance with the same flag, worker and callback, and invoke runs
 * it from label 0.
 */
package unnamed

import com.vk.id.VKID
import kotlin.Unit
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import fenbenor.me.presentation.fragments.dialog.vkauth.VkIdLogoutWorker

class VkIdLogoutContinuation2(
    val loggedOutFlag: Ref.BooleanRef,
    val worker: VkIdLogoutWorker,
    val callback: LogoutListener,
    completion: kotlin.coroutines.Continuation<Any?>?
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0

    override fun create(o: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> {
        return VkIdLogoutContinuation2(loggedOutFlag, worker, callback, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as kotlin.coroutines.Continuation<Any?>) as VkIdLogoutContinuation2).invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val k = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                CommonUtils.throwIfFailed(o)
                // The flag becomes true before logout is tried, so it stays true even when logout
                // fails.
                loggedOutFlag.element = true
                val listener = this.callback

                // label moves to 1 before suspending, so the resumed value is handled by the label
                // 1 branch.
                this.label = 1
                // Suspends until the logout callback resumes this continuation
                val cancellable = iy1(1, ContinuationUtils.intercepted(this))
                cancellable.s()
                try {
                    VKID.instance.logout(LogoutResultCallback(listener, cancellable), LogoutDefaults.owner)
                } catch (e: Exception) {
                    LogoutFailureHandler.handle(listener)
                    // The failure resume is applied only while the continuation is still active.
                    if (cancellable.isActive) {
                        cancellable.resumeWith(kotlin.Result.failure(e))
                    }
                }
                val outcome = cancellable.q()
                // If the outcome is the suspension marker, the lambda suspends; any other value is
                // returned as its result at once.
                if (outcome == k) {
                    return k
                }
                return outcome
            }
            1 -> {
                // A failure delivered by the logout callback or by the catch above is rethrown
                // here.
                CommonUtils.throwIfFailed(o)
                return o
            }
            else -> {
                LogHolder.Log2.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
