/*
 * Suspend lambda with two paths. For kind 0 to 3, it changes one field of the ParseUser passed as
 * receiver to value, then awaits saveInBackground. For any other kind, it first calls kc.a with
 * itself and then runs a blocking call built from a service and value; any failure other than
 * cancellation becomes null. create copies value and kind into a new instance and stores the
 * receiver in target. invoke runs that new instance from its first step, with label recording
 * where each path resumes.
 */
package unnamed

import com.parse.ParseUser
import java.util.concurrent.CancellationException
import ru.fp.sdk.corext.kc
import ru.fp.sdk.corext.km
import ru.fp.sdk.corext.n9
import ru.fp.sdk.corext.qe

class ParseUserUpdateContinuation(
    val value: String?,
    completion: kotlin.coroutines.Continuation<Any?>?,
    val kind: Int
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * label is 0 before the first suspension and 1 after it, on both paths.
     */
    var label: Int = 0
    /**
     * target is the receiver given to create. The 0 to 3 path needs it to be a ParseUser, and it
     * is cleared before suspending.
     */
    var target: Any? = null

    override fun create(o: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> {
        // value and kind are copied, and the new instance starts at label 0.
        val lambda = ParseUserUpdateContinuation(value, completion, kind)
        lambda.target = o
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke runs a new copy, so one lambda can be invoked repeatedly without sharing
        // label state.
        return (create(p1, p2 as kotlin.coroutines.Continuation<Any?>) as ParseUserUpdateContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any?): Any? {
        // Kinds 0 through 3 use the ParseUser path; for example, kind 4 or -1 continues below.
        if (kind in 0..3) {
            return this.resolve2(o)
        }
        val k = k33.COROUTINE_SUSPENDED
        // Only labels 0 and 1 are valid here; any other label logs an error and returns null.
        if (label != 0 && label != 1) {
            LogHolder.instance.error("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        if (label == 0) {
            CommonUtils.throwIfFailed(o)
        }
        // Failures other than cancellation become a failure result and yield null
        val o2: Any? = try {
            if (label == 0) {
                ResultFactory.instance
                kc.a
                // label is set before kc.a is called, so a resume takes the else branch and only
                // checks the resumed result.
                label = 1
                if (kc.a(this) == k) {
                    return k
                }
            } else {
                // The resumed result of kc.a is checked, and a failure here falls into the
                // Throwable catch.
                CommonUtils.throwIfFailed(o)
            }
            val service = kc.e.value as qe
            Defaults3.defaultOptions
            // The blocking call runs on ContextSource's context. A result that is not an n9 fails
            // the cast, and that failure also becomes null.
            val response = SingletonBase.runBlockingOn(ContextSource.instance.context, km(null, service, value)) as n9
            ResultFactory.instance
            response
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than turned into a null result.
            throw e
        } catch (e: Throwable) {
            ResultFactory.instance
            FailureResult(e)
        }
        return if (o2 is FailureResult) null else o2
    }

    private fun resolve2(result: Any?): Any? {
        val k = k33.COROUTINE_SUSPENDED
        return when (label) {
            0 -> {
                CommonUtils.throwIfFailed(result)
                // The cast fails with ClassCastException if the receiver is not a ParseUser.
                val s = target as ParseUser
                // Kind 0 sets the username and 1 sets the displayName key. Kind 2 calls setEmail
                // and also puts the email key, and the else branch, kind 3, sets the password.
                when (this.kind) {
                    0 -> {
                        s.setUsername(this@ParseUserUpdateContinuation.value)
                    }
                    1 -> {
                        s.put("displayName", this@ParseUserUpdateContinuation.value)
                    }
                    2 -> {
                        s.setEmail(this@ParseUserUpdateContinuation.value)
                        s.put("email", this@ParseUserUpdateContinuation.value)
                    }
                    else -> {
                        s.setPassword(this@ParseUserUpdateContinuation.value)
                    }
                }
                val task = s.saveInBackground()
                // target is dropped before suspending so the paused frame no longer holds the
                // user.
                target = null
                label = 1
                // The awaited value becomes the lambda's result; if the await suspends, the label
                // 1 branch returns the resumed value.
                val awaited = TaskAwait.await(task, this)
                if (awaited == k) {
                    return k
                }
                awaited
            }
            1 -> {
                // A failed save resumes with a failure, and throwIfFailed rethrows it to the
                // caller.
                CommonUtils.throwIfFailed(result)
                result
            }
            else -> {
                LogHolder.instance.error("call to 'resume' before 'invoke' with coroutine")
                null
            }
        }
    }
}
