/*
 * Runs a two-step suspending body as a state machine driven by label. invoke builds a fresh
 * instance through create and calls invokeSuspend on it. On label 0, invokeSuspend starts the work
 * and returns the suspended marker if it must wait; on label 1, it checks the resumed result. Both
 * variants return Unit when they finish.
 */
package unnamed

import kotlin.coroutines.Continuation

import fenbenor.me.core.AppError
import fenbenor.me.framework.CatalogRepository
import kotlinx.coroutines.Dispatchers
import unnamed.CommonUtils.throwIfFailed
import unnamed.CoroutineBuilders.withContext

// Two suspend bodies share this class; variant 0 reloads the catalog, any other variant loads the cover tests.
class PageLoadSuspendLambda(
    val owner: HomeViewModel,
    completion: Continuation<*>?,
    val variant: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * label is set to 1 before each suspending call, so a resumption enters the result-check
     * branch; any value other than 0 or 1 is reported as an error.
     */
    var label = 0

    /**
     * Only two variants survive create: any non-zero variant becomes 1.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): Continuation<*> {
        return when (variant) {
            0 -> PageLoadSuspendLambda(owner, completion, 0)
            else -> PageLoadSuspendLambda(owner, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation<*>
        return when (variant) {
            0 -> (create(scope, completion) as PageLoadSuspendLambda).invokeSuspend(Unit)
            else -> (create(scope, completion) as PageLoadSuspendLambda).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        when (variant) {
            0 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(value)
                        val catalog = owner.catalog2
                        this.label = 1
                        val repository = catalog as CatalogRepository
                        val result = withContext(Dispatchers.IO, CatalogReloadLambda(repository, null, 1), this)
                        // The nested expression reduces to result === suspended; any completed
                        // result falls through to return Unit.
                        if ((if (result !== suspended) Unit else result) === suspended) {
                            return suspended
                        }
                    }
                    1 -> throwIfFailed(value)
                    else -> {
                        CoroutineErrors.instance.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(value)
                        // An AppError from reading or loading the tests is ignored and the body
                        // still returns Unit, so a failed load never fails the caller.
                        try {
                            val coverAbTest = owner.coverAbTest.value as CoverAbTest
                            this.label = 1
                            if (coverAbTest.loadTests(this) === suspended) {
                                return suspended
                            }
                        } catch (e: AppError) {
                        }
                    }
                    // On resume, an AppError carried in the result is swallowed in the same way.
                    1 -> try {
                        throwIfFailed(value)
                    } catch (e: AppError) {
                    }
                    else -> {
                        CoroutineErrors.instance.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }
}
