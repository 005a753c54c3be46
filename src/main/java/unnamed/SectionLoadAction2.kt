/*
 * Runs one of several coroutine bodies for an IReadingFragment, chosen by caseIndex. Each body is
 * a state machine where label 0 starts the work and label 1 handles the resumption. Case 1 runs
 * case 0 and case 3 runs case 2 through repeatOnState with the view lifecycle's STARTED state;
 * cases 0 and 2 collect fragment flows, and every other index refreshes the current catalog model.
 * invoke always works on a fresh instance from create, so label starts at 0 for each run.
 */
package unnamed

import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import unnamed.CommonUtils.throwIfFailed
import unnamed.DownloadedStoriesUpdateAction as ActionCoroutine2
import androidx.lifecycle.Lifecycle

/**
 * Coroutine bodies launched for an [IReadingFragment]; [caseIndex] selects
 * which one runs.
 */
class SectionLoadAction2(
    val fragment: IReadingFragment,
    completion: Continuation<*>?,
    val caseIndex: Int
) : tpe(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * The value is 0 before the first step and 1 after a suspending call; any other value reaches
     * the logged failure branch.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<*> {
        val fragment = this.fragment
        // Indexes outside 0 to 4 become 5, which invokeSuspend treats the same way as 4.
        return when (caseIndex) {
            0 -> SectionLoadAction2(fragment, completion, 0)
            1 -> SectionLoadAction2(fragment, completion, 1)
            2 -> SectionLoadAction2(fragment, completion, 2)
            3 -> SectionLoadAction2(fragment, completion, 3)
            4 -> SectionLoadAction2(fragment, completion, 4)
            else -> SectionLoadAction2(fragment, completion, 5)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = p2 as Continuation<*>
        // Cases 0 and 2 report COROUTINE_SUSPENDED whatever their body returned; every other case
        // passes the body's result through.
        when (caseIndex) {
            0 -> {
                (create(p1, continuation) as SectionLoadAction2).invokeSuspend(Unit)
                return COROUTINE_SUSPENDED
            }
            1 -> return (create(p1, continuation) as SectionLoadAction2).invokeSuspend(Unit)
            2 -> {
                (create(p1, continuation) as SectionLoadAction2).invokeSuspend(Unit)
                return COROUTINE_SUSPENDED
            }
            else -> return (create(p1, continuation) as SectionLoadAction2).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val fragment = this.fragment
        when (caseIndex) {
            0 -> {
                val k = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        val b = fragment.downloadedNavigationDelegate.value.uiState
                        val collector = DownloadedNavigationCollector(fragment)
                        // label is set before the suspending call so that a resumption enters the
                        // label 1 branch; every case keeps this order.
                        this.label = 1
                        b.collect(collector, this)
                        return k
                    }
                    // Collect returning is treated as an error, and the exception from
                    // ResumeErrors.collectReturned is thrown.
                    1 -> throw ResumeErrors.collectReturned(result)
                    else -> {
                        // A label beyond 1 means the body was resumed before invoke set it up; the
                        // failure is logged and null is returned.
                        LogHolder.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            1 -> {
                val k = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        val viewLifecycleOwner = fragment.viewLifecycleOwner
                        val dl = Lifecycle.State.STARTED
                        // Passes a new case 0 instance, the view lifecycle owner and STARTED to
                        // repeatOnState. If that returns without suspending, the body ends with
                        // Unit.
                        val ta = SectionLoadAction2(fragment, null, 0)
                        this.label = 1
                        if (CoroutineExceptions.repeatOnState(
                                viewLifecycleOwner,
                                dl,
                                ta,
                                this
                            ) === k
                        ) return k
                    }
                    1 -> throwIfFailed(result)
                    else -> {
                        LogHolder.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            2 -> {
                val k = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        val k1 = fragment.downloadedStoryStorageDelegate.value.store.updates
                        val o2 = ActionCoroutine2(fragment, null, 15)
                        this.label = 1
                        if (AppLog.collectWith(k1, o2, this) === k) return k
                    }
                    1 -> throwIfFailed(result)
                    else -> {
                        LogHolder.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached only when collectWith returned without suspending or the body was
                // resumed; the failure is logged and null is returned.
                LogHolder.shared.fail("SharedFlow never completes, this call should never return.")
                return null
            }
            3 -> {
                val k = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        val viewLifecycleOwner = fragment.viewLifecycleOwner
                        val dl = Lifecycle.State.STARTED
                        // Same steps as case 1, but with a case 2 instance.
                        val ta = SectionLoadAction2(fragment, null, 2)
                        this.label = 1
                        if (CoroutineExceptions.repeatOnState(
                                viewLifecycleOwner,
                                dl,
                                ta,
                                this
                            ) === k
                        ) return k
                    }
                    1 -> throwIfFailed(result)
                    else -> {
                        LogHolder.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                val k = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        throwIfFailed(result)
                        val catalogModel = fragment.currentCatalogModel()
                        // Without a catalog model, or when refresh finishes without suspending,
                        // the body returns Unit at once.
                        if (catalogModel != null) {
                            this.label = 1
                            if (catalogModel.refresh(this) === k) return k
                        }
                    }
                    1 -> throwIfFailed(result)
                    else -> {
                        LogHolder.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }
}
