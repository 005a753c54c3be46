/*
 * Runs one Parse user operation chosen by kind: sign up for 0, save for 1 and 2, fetch for any
 * other value. The resulting task is awaited through ExplicitContinuationCalls.await, and the
 * resumed value is returned as the lambda's result.
 */
package unnamed

import kotlin.coroutines.Continuation

import com.parse.ParseUser
import kotlin.Unit
import kotlin.jvm.functions.Function2

class ParseUserSuspendLambda(
    @JvmField val user: ParseUser,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    /**
     * Keeps user and kind and takes only the new completion, so invoke always runs a fresh copy at
     * label 0.
     */
    override fun create(p1: Any?, p2: kotlin.coroutines.Continuation<Any?>): Continuation<*> =
        ParseUserSuspendLambda(user, p2, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val cont = p2 as Continuation<*>
        return (create(scope, cont) as ParseUserSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultUtils.throwIfFailed(result)
                val task = when (kind) {
                    0 -> user.signUpInBackground()
                    1 -> user.saveInBackground()
                    2 -> user.saveInBackground()
                    else -> user.fetchInBackground<ParseUser>()
                }
                label = 1
                // Returns await's value directly: either the suspended marker, after which state 1
                // returns the resumed result, or the result itself.
                return ExplicitContinuationCalls.await(task, this)
            }
            1 -> {
                ResultUtils.throwIfFailed(result)
                return result
            }
            else -> { LogHolder.log.fail("call to 'resume' before 'invoke' with coroutine"); return null }
        }
    }
}
