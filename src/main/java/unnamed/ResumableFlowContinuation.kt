/*
 * Runs thirty separate suspendable bodies inside one class, and `caseIndex` picks which one runs.
 * Each body is a state machine: `invokeSuspend` reads `label` to find where to continue, and sets
 * `label` just before each call that may suspend. A caller invokes the two-argument function with
 * a receiver and a completion. `invoke` then builds a fresh instance for the same body, through
 * `create` or a constructor, and starts it by calling `invokeSuspend(Unit)`. The captured inputs
 * sit in `first`, `second` and `third`. `first` and `second` also hold values that must survive a
 * suspension, so what they contain depends on the current `label`.
 */
package unnamed

import android.content.Context
import android.os.Build
import java.util.UUID
import spay.internal.AuthFragment
import spay.internal.AuthInteractor
import spay.internal.AuthRequestHolder
import spay.internal.AuthResponse
import spay.internal.BnplFragment
import spay.internal.CardsFragment
import spay.internal.CardsView
import spay.internal.ConfirmFragment
import spay.internal.ErrorFragment
import spay.internal.ErrorResult
import spay.internal.ItemCollector
import spay.internal.LifecycleCollectAction
import spay.internal.LifecycleFlowAction
import spay.internal.LoadingFragment
import spay.internal.OrderFragment
import spay.internal.OrderStoreImpl
import spay.internal.OrderView
import spay.internal.OtpFragment
import spay.internal.PartsFragment
import spay.internal.PaymentMode
import spay.internal.PaymentModeChecks
import spay.internal.PaymentOrderRepository
import spay.internal.PaymentOrderRequest
import spay.internal.PaymentOrderViewModel
import spay.internal.PromoFragment
import spay.internal.ResultFragment
import spay.internal.ResultView
import spay.internal.RetryLimitExceeded
import spay.internal.ScreenController
import spay.internal.ScreenEventCollector
import spay.internal.ScreenEventFlow
import spay.internal.ScreenNavigator
import spay.internal.ScreenView
import spay.internal.SdkRegistry
import spay.internal.SelectionSource
import spay.internal.SessionRepository
import spay.internal.SessionRequest
import spay.internal.WebViewFragment
import spay.sdk.RedirectActivity
import spay.sdk.domain.model.BnplPaymentData
import spay.sdk.domain.model.MerchantData
import spay.sdk.domain.model.request.PaymentOrderRequestBody

/**
 * Message raised when `invokeSuspend` meets a `label` its body never sets. That means this
 * instance was resumed in a state it cannot be in. All bodies share the message, and the branch
 * returns null after raising.
 */
private const val RESUME_BEFORE_INVOKE = "call to 'resume' before 'invoke' with coroutine"

/**
 * Several suspend lambda bodies sharing one class; [caseIndex] selects the body that runs.
 */
class ResumableFlowContinuation : SuspendLambdaBase, Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the running body. A fresh instance starts at 0. Before a call that may
     * suspend, a body writes the next value here, so the following `invokeSuspend` call continues
     * after that call. Any value a body does not expect leads to the `RESUME_BEFORE_INVOKE`
     * branch.
     */
    @JvmField
    var label: Int = 0

    /**
     * Chooses the body in `create`, `invoke` and `invokeSuspend`, and is fixed once constructed.
     * Values 0 to 28 have their own branches. Any other value takes the final default branch,
     * which is the `PromoFragment` body that the `PromoFragment` constructor selects with 29.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Holds a captured input for most bodies. Bodies 1, 2, 3, 9, 14 and 28 also overwrite it with
     * a local that must outlive a suspension (scope, error, lock, key, merchant data, collector).
     * Some of them reset it to null once that value is no longer read.
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds a captured input. Bodies 3 and 14 reuse it to keep the controller or the context
     * across the wait for a lock, and body 14 clears it before its IO step.
     */
    @JvmField
    var second: Any? = null

    /**
     * Set only in a constructor and never reassigned. Every method reads it into a local named
     * `target` before branching on `caseIndex`.
     */
    @JvmField
    val third: Any?

    constructor(
        host: HostActivity,
        source: ChangeSource,
        completion: CoroutineContinuation?,
        activity: RedirectActivity
    ) : super(2, completion) {
        // This constructor always selects body 8. The host activity, change source and redirect
        // activity go into `first`, `second` and `third`, the order in which body 8 casts them.
        caseIndex = 8
        first = host
        second = source
        third = activity
    }

    /**
     * Builds a new instance for the same body with the captured inputs copied and `label` back at
     * 0. Each run therefore gets its own resume point and its own spilled locals. Only bodies 1
     * and 28 keep the incoming value, putting it in `first` as the receiver their body reads.
     * Every other body drops it.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        val index = caseIndex
        val target = third
        return when (index) {
            // Body 0 uses the positional three-value constructor, so the argument order here must
            // match the casts of `first`, `second` and `third` in `invokeSuspend`.
            0 -> ResumableFlowContinuation(first as ChunkFetcher, second as FetchRequest, target as FetchConfig, completion, 0)
            1 -> {
                // Only `second` and `third` are passed. `first` is filled from `value` on the next
                // line, because body 1 reads its scope from there.
                val copy = ResumableFlowContinuation(second as CoroutineTask, target as Function2<*, *, *>, completion, 1)
                copy.first = value
                copy
            }
            // Body 2 leaves `first` null. The body later uses that slot only to hold an error
            // while the finish hook runs.
            2 -> ResumableFlowContinuation(second as RetryPolicy, target as RetryAction, completion, 2)
            // Body 3 carries only the controller. `first` and `second` start empty and receive the
            // lock and controller when the body waits.
            3 -> ResumableFlowContinuation(target as TimerController, completion, 3)
            // Body 4 needs the flow source, the spec record and the listener, in that order.
            4 -> ResumableFlowContinuation(first as SpecFlowSource, second as WorkSpecRecord, target as SpecListener, completion, 4)
            // Body 5 copies the runner, the worker and the notifier.
            5 -> ResumableFlowContinuation(first as WorkRunner, second as WorkerBase, target as ForegroundNotifier, completion, 5)
            // Body 6 copies the checker and its two strings. The string order decides which one
            // `check` receives first.
            6 -> ResumableFlowContinuation(first as PermissionChecker, second as String, target as String, completion, 6)
            // Bodies 7, 10 and 13 use the constructor whose first parameter is the flow. This
            // keeps the flow in `first`, where their bodies look for it.
            7 -> ResumableFlowContinuation(first as CardFlow, completion, second as ScreenNavigator, target as Context, 7)
            8 -> {
                val host = first as HostActivity
                // Rebuilt through the body-8 constructor, which sets `caseIndex` itself instead of
                // taking an index argument.
                ResumableFlowContinuation(host, second as ChangeSource, completion, target as RedirectActivity)
            }
            // Body 9 does not copy `first`. It starts null, and `invokeSuspend` uses it only to
            // park the map key and, later, the merchant data.
            9 -> ResumableFlowContinuation(second as PaymentOrderViewModel, target as String, completion, 9)
            10 -> ResumableFlowContinuation(first as ChangeSource, completion, second as ScreenNavigator, target as Context, 10)
            11 -> {
                val owner = first as LoadingFragment
                // Each fragment body from here on goes through an overload that fixes the index.
                // The static types of the casts choose which overload is called.
                ResumableFlowContinuation(owner, second as ChangeSource, completion, target as LoadingFragment)
            }
            12 -> {
                val owner = first as ConfirmFragment
                ResumableFlowContinuation(owner, second as ChangeSource, completion, target as ConfirmFragment)
            }
            13 -> ResumableFlowContinuation(first as ScreenEventFlow, completion, second as ScreenController, target as ScreenView, 13)
            // Body 14 keeps only the context. The lock and context are written into `first` and
            // `second` at run time.
            14 -> ResumableFlowContinuation(target as Context, completion, 14)
            15 -> {
                val owner = first as OtpFragment
                // The cast to `EventFlow` makes the `OtpFragment` overload resolve to body 15.
                ResumableFlowContinuation(owner, second as EventFlow, completion, target as OtpFragment)
            }
            16 -> {
                val owner = first as BnplFragment
                ResumableFlowContinuation(owner, second as ChangeSource, completion, target as BnplFragment)
            }
            17 -> {
                val owner = first as CardsFragment
                // Body 17 pairs a `CardsFragment` owner with a `CardsView` target. This differs
                // from the bodies whose owner and target have the same type.
                ResumableFlowContinuation(owner, second as ChangeSource, completion, target as CardsView)
            }
            // Body 18 copies repository, request and call context. The repository also carries the
            // attempt counter that this body reads and raises.
            18 -> ResumableFlowContinuation(first as SessionRepository, second as SessionRequest, target as CallContext, completion, 18)
            19 -> {
                val owner = first as OrderFragment
                // `EventFlow` in the second position picks the body-19 overload. A `ValueFlow`
                // would pick body 25 for the same `OrderFragment`.
                ResumableFlowContinuation(owner, second as EventFlow, completion, target as OrderView)
            }
            20 -> {
                val owner = first as ErrorFragment
                ResumableFlowContinuation(owner, second as ChangeSource, completion, target as ErrorFragment)
            }
            21 -> {
                val owner = first as WebViewFragment
                // The cast to `ValueFlow` selects the `WebViewFragment` overload, which fixes
                // index 21.
                ResumableFlowContinuation(owner, second as ValueFlow, completion, target as WebViewFragment)
            }
            22 -> {
                val owner = first as AuthFragment
                ResumableFlowContinuation(owner, second as ChangeSource, completion, target as AuthFragment)
            }
            23 -> {
                val owner = first as PartsFragment
                // `SignalFlow` selects body 23. The same owner with a `CardFlow`, in the next
                // branch, selects body 24.
                ResumableFlowContinuation(owner, second as SignalFlow, completion, target as PartsFragment)
            }
            24 -> {
                val owner = first as PartsFragment
                ResumableFlowContinuation(owner, second as CardFlow, completion, target as PartsFragment)
            }
            25 -> {
                val owner = first as OrderFragment
                // Same owner and target types as body 19. The `ValueFlow` cast steers resolution
                // to the body-25 constructor instead.
                ResumableFlowContinuation(owner, second as ValueFlow, completion, target as OrderView)
            }
            26 -> {
                val owner = first as ResultFragment
                ResumableFlowContinuation(owner, second as ChangeSource, completion, target as ResultView)
            }
            // Body 27 copies repository, request and call context, the same shape as body 18.
            27 -> ResumableFlowContinuation(first as PaymentOrderRepository, second as PaymentOrderRequest, target as CallContext, completion, 27)
            28 -> {
                // Like body 1, body 28 receives its receiver through `value`. Here the receiver is
                // the collector the body emits to.
                val copy = ResumableFlowContinuation(second as AuthRequestHolder, target as AuthInteractor, completion, 28)
                copy.first = value
                copy
            }
            else -> {
                // Reached for any index without its own branch, such as the 29 set by the
                // `PromoFragment` constructor.
                val owner = first as PromoFragment
                ResumableFlowContinuation(owner, second as SignalFlow, completion, target as PromoFragment)
            }
        }
    }

    /**
     * Entry point: `p1` is the receiver and `p2` the completion that the finished body reports to.
     * The casts throw `ClassCastException` for other types. The return value is whatever the fresh
     * instance's first `invokeSuspend` call returns: the suspended marker, Unit, or a
     * body-specific result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val index = caseIndex
        val target = third
        return when (index) {
            // Each branch starts a new instance rather than this one, so calling the function
            // again never disturbs a run that is still suspended.
            0 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            1 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            2 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            3 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            4 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            5 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            6 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            7 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            8 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            9 -> {
                p1 as CoroutineScopeHandle
                val completion = p2 as CoroutineContinuation
                // Builds body 9 directly, the same as `create`'s branch 9. The scope in `p1` is
                // checked by the cast but otherwise unused.
                ResumableFlowContinuation(second as PaymentOrderViewModel, target as String, completion, 9).invokeSuspend(Unit)
            }
            10 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            11 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            12 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            13 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            14 -> {
                p1 as CoroutineScopeHandle
                val completion = p2 as CoroutineContinuation
                // Builds body 14 directly from the stored context. The receiver is cast and then
                // ignored.
                ResumableFlowContinuation(target as Context, completion, 14).invokeSuspend(Unit)
            }
            15 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            16 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            17 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            18 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            19 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            20 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            21 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            22 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            23 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            24 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            25 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            26 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            27 -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            // Body 28's receiver is a `ValueCollector`, not a scope. `create` stores it in `first`
            // so the body can emit to it.
            28 -> (create(p1 as ValueCollector, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
            else -> (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation) as ResumableFlowContinuation).invokeSuspend(Unit)
        }
    }

    /**
     * Called first with Unit at label 0 to start the body. Later it is called with the callee's
     * outcome, to continue at the stored label. `throwOnFailure` rethrows a failed outcome before
     * the body continues past that point.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val target = third
        when (caseIndex) {
            0 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        // Body 0 only ever sets label 1, so any other non-zero label is an
                        // impossible resume.
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    // Label 1 means the fetcher has finished. Once its outcome passes the failure
                    // check, the body returns Unit.
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val fetcher = first as ChunkFetcher
                    val request = second as FetchRequest
                    // From the config only `delay` is read. Scope, source and sink come from the
                    // existing fetcher.
                    val delay = (target as FetchConfig).delay
                    label = 1
                    // Creates a fetcher continuation whose completion is this instance, so when
                    // the fetch ends it resumes this body at label 1.
                    val next = ChunkFetcher(fetcher.scope, fetcher.source, fetcher.sink, this)
                    next.request = request
                    next.delay = delay
                    // If the fetch finishes without suspending, control falls through to the Unit
                    // return with no resume needed.
                    if (next.invokeSuspend(Unit) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                val scope: CoroutineScopeHandle
                if (state != 0) {
                    if (state != 1) {
                        // Label 2 means the block has run. Its outcome is only checked for
                        // failure, and the body ends.
                        if (state == 2) {
                            ResultChecks.throwOnFailure(result)
                            return Unit
                        }
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    // Label 1 means `startWork` has finished. The scope saved in `first` before
                    // suspending is read back here.
                    scope = first as CoroutineScopeHandle
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = first as CoroutineScopeHandle
                    val task = second as CoroutineTask
                    // The scope is written to `first` so that a resume at label 1, which starts
                    // with fresh locals, can recover it.
                    first = scope
                    label = 1
                    // `startWork` must complete before the block runs. If it suspends, the block
                    // runs from the label-1 resume instead.
                    if (task.startWork(this) === suspended) {
                        return suspended
                    }
                }
                @Suppress("UNCHECKED_CAST")
                val block = target as Function2<Any?, Any?, Any?>
                // `first` is cleared before the block runs, because the label-2 resume never reads
                // the scope again.
                first = null
                label = 2
                // The block runs with the scope as its receiver and this instance as completion,
                // so its end resumes this body at label 2.
                if (block.invoke(scope, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            2 -> {
                // Labels mean: 0 start, 1 after the start hook, 2 after the action, 3 after the
                // finish hook on success, 4 after the finish hook on failure.
                val policy = second as RetryPolicy
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                // Label 3: the finish hook ran after a successful action, so the body is complete
                // once the hook's outcome is checked.
                if (state == 3) {
                    ResultChecks.throwOnFailure(result)
                    return Unit
                }
                // Label 4: the finish hook ran after a failure. The saved error is rethrown, but
                // if the hook itself failed, `throwOnFailure` throws that failure first.
                if (state == 4) {
                    val pending = first as Throwable
                    ResultChecks.throwOnFailure(result)
                    throw pending
                }
                // Labels 0, 1 and 2 share the protected block below. A failed outcome from the
                // start hook or the action is therefore caught and sent to the finish hook.
                if (state != 0 && state != 1 && state != 2) {
                    Failures.shared.raise(RESUME_BEFORE_INVOKE)
                    return null
                }
                // Only at label 0 is the incoming value checked outside the block. Labels 1 and 2
                // check it inside, so their failures are caught.
                if (state == 0) {
                    ResultChecks.throwOnFailure(result)
                }
                // Runs the start hook and the action; any failure goes to the finish hook and is rethrown.
                val error: Throwable? = try {
                    // The start hook is optional. When it is null, the action runs at once,
                    // without label 1 being used.
                    if (state == 0) {
                        val onStart = policy.onStart
                        if (onStart != null) {
                            label = 1
                            if (onStart.invoke(this) === suspended) {
                                return suspended
                            }
                        }
                    } else {
                        ResultChecks.throwOnFailure(result)
                    }
                    // At label 2 the action has already finished and is not executed again. At
                    // labels 0 and 1 it runs now. Example: the start hook suspends at label 1,
                    // resumes with Unit, passes the check, and the action then runs with label 2.
                    if (state != 2) {
                        val action = target as RetryAction
                        label = 2
                        if (action.execute(policy, this) === suspended) {
                            return suspended
                        }
                    }
                    null
                } catch (e: Throwable) {
                    // The caught throwable becomes `error`, and a null `error` means both steps
                    // succeeded.
                    e
                }
                if (error != null) {
                    val onFinish = policy.onFinish
                    if (onFinish != null) {
                        // The error is stored in `first` so that a label-4 resume can rethrow it
                        // after the hook completes.
                        first = error
                        label = 4
                        if (onFinish.invoke(this) === suspended) {
                            return suspended
                        }
                    }
                    // Without a finish hook, or when the hook returns without suspending, the
                    // original error is rethrown here.
                    throw error
                }
                val onFinish = policy.onFinish
                if (onFinish != null) {
                    // On success the finish hook runs with label 3. Its completion ends the body
                    // through the label-3 branch.
                    label = 3
                    if (onFinish.invoke(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            3 -> {
                // The controller is used through its `TimerState` view for the observer, the lock,
                // the values and the waiter.
                var controller = target as TimerController
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                val lock: SuspendLockImpl
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    // Label 1 means the lock was acquired after suspending. The controller and
                    // lock saved before the wait are read back.
                    controller = second as TimerController
                    lock = first as SuspendLockImpl
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val timer = controller as TimerState
                    val observer = timer.observer
                    // The observer, if any, is told about the move from the current state to the
                    // active state before the lock is requested.
                    if (observer != null) {
                        val active = TimerStates.active
                        observer.onStateChanged(timer, timer.state, active)
                    }
                    lock = timer.lock
                    // The lock and controller are saved in `first` and `second` so the label-1
                    // resume can reach them.
                    first = lock
                    second = controller
                    label = 1
                    if (lock.lock(this) === suspended) {
                        return suspended
                    }
                }
                // With the lock held, copies the source value into `lastValue`. Any pending waiter
                // is resumed with that value and then cleared, so the same waiter is not resumed
                // again.
                try {
                    val timer = controller as TimerState
                    timer.lastValue = (timer.valueSource as ValueHolder).value
                    val waiter = timer.waiter
                    if (waiter != null) {
                        waiter.resumeWith((timer.valueSource as ValueHolder).value)
                    }
                    timer.waiter = null
                } finally {
                    // The unlock sits in `finally`, so the lock is released even if a cast or
                    // `resumeWith` throws.
                    lock.unlock(null)
                }
                return Unit
            }
            4 -> {
                val spec = second as WorkSpecRecord
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Tracks the spec as a flow and collects it into a `CallbackCollector`
                    // wrapping the listener and spec. The body ends only when that collection
                    // completes.
                    val flow = (first as SpecFlowSource).track(spec)
                    val listener = target as SpecListener
                    val collector = CallbackCollector(17, listener, spec)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            5 -> {
                val worker = second as WorkerBase
                val runner = first as WorkRunner
                // The spec decides whether foreground setup runs, and also supplies the worker
                // class name for the log line.
                val spec = runner.spec
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        // Label 2: the awaited future has completed. Its value, once checked for
                        // failure, becomes the body's own result.
                        if (state == 2) {
                            ResultChecks.throwOnFailure(result)
                            return result
                        }
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val context = runner.context
                    val notifier = target as ForegroundNotifier
                    val executors = runner.executors
                    label = 1
                    var outcome: Any?
                    if (spec.expedited && Build.VERSION.SDK_INT < 31) {
                        val mainExecutor = executors.mainExecutor
                        outcome = ContextSwitch.withContextOf(
                            ExecutorDispatchers.from(mainExecutor),
                            ForegroundSetupLambda(worker, spec, notifier, context, null, 2),
                            this
                        )
                        // A setup that finishes without suspending is treated as Unit, so control
                        // continues below with label already 1.
                        if (outcome !== suspended) {
                            outcome = Unit
                        }
                    } else {
                        outcome = Unit
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val tag = WorkRunnerSupport.TAG
                WorkLog.get().debug(tag, "Starting work for " + spec.workerClassName)
                // The worker starts only after setup. With label 2 set, the value from
                // `awaitFuture`, either the suspended marker or the worker's result, is returned
                // directly.
                val future = worker.startWork()
                label = 2
                return WorkRunnerSupport.awaitFuture(future, worker, this)
            }
            6 -> {
                val checker = first as PermissionChecker
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The status becomes `Checking` and the start callback fires before `check` is
                    // called, so observers see the change even if the check suspends.
                    checker.status.update(null, PaymentStatus.Checking)
                    checker.onCheckStarted.invoke()
                    val primary = second as String
                    val secondary = target as String
                    label = 1
                    // `check` receives the string from `second` first and the string from `third`
                    // second. The body ends when the check finishes.
                    if (checker.check(primary, secondary, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            7 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val flow: ValueFlow = first as CardFlow
                    val navigator = second as ScreenNavigator
                    val context = target as Context
                    // Collects the flow into an `ItemCollector` bound to the navigator and
                    // context. Body 10 builds the same collector with a different last argument.
                    val collector = ItemCollector(navigator, context, 0)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            8 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val host = first as HostActivity
                    val started = LifecycleState.STARTED
                    val source = second as ChangeSource
                    val activity = target as RedirectActivity
                    // Wraps the source and the redirect activity in a lifecycle action.
                    // `ActivityFlow.lifecycle` runs it for the host at the STARTED state, and the
                    // body finishes only when that call returns.
                    val action = LifecycleFlowAction(source, null, activity, 12)
                    label = 1
                    if (ActivityFlow.lifecycle(host, started, action, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            9 -> {
                val viewModel = second as PaymentOrderViewModel
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                val key: String
                val ip: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            // Label 2: the order submission has finished. Its outcome is only
                            // checked for failure, and the body returns Unit.
                            first as MerchantData?
                            ResultChecks.throwOnFailure(result)
                            return Unit
                        }
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    // Label 1: the network lookup has finished. The key comes back from `first`,
                    // and the lookup result becomes the value.
                    key = first as String
                    ResultChecks.throwOnFailure(result)
                    ip = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val networkInfo = viewModel.networkInfo
                    // The key is parked in `first` because locals are lost if the IO call
                    // suspends. Label 1 reads it back at resume.
                    key = "ip"
                    first = "ip"
                    label = 1
                    // Looks up network information on the IO dispatcher. When that finishes, the
                    // result becomes the value stored under the key.
                    ip = ContextSwitch.withContextOf(IoDispatcher.instance, NetworkInfoLambda(networkInfo, null, 11), this)
                    if (ip === suspended) {
                        return suspended
                    }
                }
                // A one-entry map from the key to the lookup result, sent as `additionalInfo` in
                // the request body.
                val extra = SingleEntryMaps.of(Pair(key, ip))
                val data = viewModel.currentMerchantData()
                val selectedId = target as String
                val repository = viewModel.orderRepository
                val featureConfig = viewModel.featureConfig
                val orderStore = viewModel.orderStore
                val mode = PaymentMode.BNPL
                val source = SelectionSource.BY_USER
                // When the feature config says the BNPL mode was selected by the user, the API key
                // and merchant login come from `BnplPaymentData`. Otherwise they come from the
                // current merchant data. The same check is evaluated again for the login.
                val apiKey = if (PaymentModeChecks.isSelected(featureConfig, mode, source)) {
                    // Casting `orderStore` to `OrderStoreImpl` throws `ClassCastException` for any
                    // other store implementation.
                    orderStore as OrderStoreImpl
                    BnplPaymentData.bnplPaymentData.apiKey
                } else {
                    data.authorization
                }
                val merchantLogin = if (PaymentModeChecks.isSelected(featureConfig, mode, source)) {
                    orderStore as OrderStoreImpl
                    BnplPaymentData.bnplPaymentData.merchantLogin
                } else {
                    data.merchantLogin
                }
                // The request id is a random UUID with its hyphens removed, so the 36-character
                // form becomes 32 characters.
                val requestId = UUID.randomUUID().toString().replace("-", "")
                val customOrderId = (orderStore as OrderStoreImpl).customOrderId
                // A non-null custom order id takes precedence. Otherwise the order id from the
                // merchant data is used.
                val orderId = customOrderId ?: data.orderId
                val body = PaymentOrderRequestBody(requestId, merchantLogin, orderId, selectedId, additionalInfo = extra)
                val request = PaymentOrderRequest(apiKey, body)
                // The merchant data is kept in `first` while the submission runs. The label-2
                // resume only casts it and then finishes.
                first = data
                label = 2
                // The submission runs on the IO dispatcher. Its return value is used only to
                // detect suspension, and the body's result is Unit.
                if (repository.submitOrder(request, IoDispatcher.instance, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            10 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val flow = first as ChangeSource
                    val navigator = second as ScreenNavigator
                    val context = target as Context
                    val collector = ItemCollector(navigator, context, 1)
                    label = 1
                    // Collects the change source into an `ItemCollector` with the navigator and
                    // context. The collection's completion resumes label 1 and ends the body.
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            11 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = first as LoadingFragment
                    val started = LifecycleState.STARTED
                    val source = second as ChangeSource
                    val fragment = target as LoadingFragment
                    // Loading screen: the fragment is both the lifecycle owner and the action's
                    // target, collecting at the STARTED state.
                    val action = LifecycleFlowAction(source, null, fragment, 15)
                    label = 1
                    if (ActivityFlow.lifecycle(owner, started, action, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            12 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = first as ConfirmFragment
                    val started = LifecycleState.STARTED
                    val source = second as ChangeSource
                    val fragment = target as ConfirmFragment
                    // Confirm screen: same pattern as the loading body, with the `ConfirmFragment`
                    // as owner and target.
                    val action = LifecycleFlowAction(source, null, fragment, 14)
                    label = 1
                    if (ActivityFlow.lifecycle(owner, started, action, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            13 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val flow = first as ScreenEventFlow
                    val controller = second as ScreenController
                    val view = target as ScreenView
                    // Collects screen events into a `ScreenEventCollector` tied to the controller
                    // and view until the flow completes.
                    val collector = ScreenEventCollector(controller, view, 0)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            14 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                val lock: SuspendLock
                // Label 2: the IO initialisation has finished. A failed outcome releases the lock
                // before being rethrown, so the lock is not left held.
                if (state == 2) {
                    lock = first as SuspendLock
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                } else {
                    val context: Context
                    // Label 0: requests `SdkRegistry.lock`. The lock and context are saved first,
                    // so a suspended wait can resume at label 1.
                    if (state == 0) {
                        ResultChecks.throwOnFailure(result)
                        val registryLock = SdkRegistry.lock
                        lock = registryLock
                        context = target as Context
                        first = lock
                        second = context
                        label = 1
                        if (registryLock.lock(this) === suspended) {
                            return suspended
                        }
                    } else if (state == 1) {
                        context = second as Context
                        lock = first as SuspendLock
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    // Initializes the registry once, on the IO dispatcher, while holding the lock.
                    try {
                        // The null check runs while the lock is held, so two runs of this body
                        // cannot be inside it at once. When `instance` is already set, the body
                        // only releases the lock.
                        if (SdkRegistry.instance == null) {
                            val initLambda = ContextInitLambda(context, null, 3)
                            first = lock
                            // The context is dropped from `second` before the IO step, because the
                            // label-2 resume needs only the lock.
                            second = null
                            label = 2
                            if (ContextSwitch.withContextOf(IoDispatcher.instance, initLambda, this) === suspended) {
                                return suspended
                            }
                        }
                    } catch (e: Throwable) {
                        // Any throw while starting initialisation releases the lock before
                        // propagating.
                        lock.unlock(null)
                        throw e
                    }
                }
                // Reached after a non-suspending initialisation, after a label-2 resume, or when
                // the registry already existed. The lock is released once on each of these paths.
                lock.unlock(null)
                return Unit
            }
            15 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = first as OtpFragment
                    val started = LifecycleState.STARTED
                    val events = second as EventFlow
                    val fragment = target as OtpFragment
                    // OTP screen: an `EventFlow` rather than a change source feeds the lifecycle
                    // action for the `OtpFragment`.
                    val action = LifecycleFlowAction(events, null, fragment, 17)
                    label = 1
                    if (ActivityFlow.lifecycle(owner, started, action, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            16 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = first as BnplFragment
                    val started = LifecycleState.STARTED
                    val source = second as ChangeSource
                    val fragment = target as BnplFragment
                    // BNPL screen: the change source is collected for the `BnplFragment` at the
                    // STARTED state.
                    val action = LifecycleFlowAction(source, null, fragment, 18)
                    label = 1
                    if (ActivityFlow.lifecycle(owner, started, action, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            17 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = first as CardsFragment
                    val started = LifecycleState.STARTED
                    val source = second as ChangeSource
                    val view = target as CardsView
                    // Cards screen: the fragment is the lifecycle owner, but the action is built
                    // for its `CardsView`.
                    val action = LifecycleFlowAction(source, null, view, 19)
                    label = 1
                    if (ActivityFlow.lifecycle(owner, started, action, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            18 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            // Label 2: after its request this body stays suspended. Being resumed
                            // there throws `unexpectedResume` with the given value.
                            throw NothingResults.unexpectedResume(result)
                        }
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    // Label 1: the request has finished. The body moves to label 2 and reports
                    // itself suspended instead of completing.
                    label = 2
                    SuspendProbes.probeSuspended(this)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repository = first as SessionRepository
                    // The counter lives on the repository, so every run sharing it counts toward
                    // the limit. Example: at 2 it becomes 3 and the request runs; the next run
                    // sees 3 and returns the error result without calling.
                    val attempts = repository.attempts
                    // Gives up after three attempts.
                    if (attempts >= 3) {
                        val error = RetryLimitExceeded()
                        // The `ErrorResult` is returned as the body's own result. The completion
                        // sees it and no request is made.
                        return ErrorResult(error)
                    }
                    repository.attempts = attempts + 1
                    val request = second as SessionRequest
                    val context = target as CallContext
                    label = 1
                    // Whether `requestSession` suspends or not, the body ends up at label 2 once
                    // the request is done.
                    if (repository.requestSession(request, context, this) !== suspended) {
                        label = 2
                        SuspendProbes.probeSuspended(this)
                    }
                }
                // The suspended marker is returned on both the suspending and non-suspending
                // paths. This body never returns the request's result itself.
                return suspended
            }
            19 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = first as OrderFragment
                    val started = LifecycleState.STARTED
                    val events = second as EventFlow
                    val view = target as OrderView
                    // Order screen: events from an `EventFlow` are bound to the `OrderView`, with
                    // the `OrderFragment` as lifecycle owner.
                    val action = LifecycleFlowAction(events, null, view, 23)
                    label = 1
                    if (ActivityFlow.lifecycle(owner, started, action, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            20 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = first as ErrorFragment
                    val started = LifecycleState.STARTED
                    val source = second as ChangeSource
                    val fragment = target as ErrorFragment
                    // Error screen: the change source is collected for the `ErrorFragment` while
                    // it is at least STARTED.
                    val action = LifecycleFlowAction(source, null, fragment, 21)
                    label = 1
                    if (ActivityFlow.lifecycle(owner, started, action, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            21 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = first as WebViewFragment
                    val started = LifecycleState.STARTED
                    val flow = second as ValueFlow
                    val fragment = target as WebViewFragment
                    // Web view screen: a `ValueFlow` feeds the lifecycle action for the
                    // `WebViewFragment`.
                    val action = LifecycleFlowAction(flow, null, fragment, 27)
                    label = 1
                    if (ActivityFlow.lifecycle(owner, started, action, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            22 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = first as AuthFragment
                    val started = LifecycleState.STARTED
                    val source = second as ChangeSource
                    val fragment = target as AuthFragment
                    // Auth screen: the change source is bound to the `AuthFragment` as both owner
                    // and target.
                    val action = LifecycleFlowAction(source, null, fragment, 25)
                    label = 1
                    if (ActivityFlow.lifecycle(owner, started, action, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            23 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = first as PartsFragment
                    val started = LifecycleState.STARTED
                    val signals = second as SignalFlow
                    val fragment = target as PartsFragment
                    // Parts screen, signal stream: the `SignalFlow` is collected for the
                    // `PartsFragment`.
                    val action = LifecycleFlowAction(signals, null, fragment, 26)
                    label = 1
                    if (ActivityFlow.lifecycle(owner, started, action, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            24 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = first as PartsFragment
                    val started = LifecycleState.STARTED
                    val cards = second as CardFlow
                    val fragment = target as PartsFragment
                    // Parts screen, card stream: the same fragment with a `CardFlow`. Body 23
                    // handles its signals.
                    val action = LifecycleFlowAction(cards, null, fragment, 24)
                    label = 1
                    if (ActivityFlow.lifecycle(owner, started, action, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            25 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = first as OrderFragment
                    val started = LifecycleState.STARTED
                    val flow = second as ValueFlow
                    val view = target as OrderView
                    // Uses a `LifecycleCollectAction` instead of a `LifecycleFlowAction` to
                    // collect the `ValueFlow` into the `OrderView`.
                    val action = LifecycleCollectAction(flow, null, view, 0)
                    label = 1
                    if (ActivityFlow.lifecycle(owner, started, action, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            26 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = first as ResultFragment
                    val started = LifecycleState.STARTED
                    val source = second as ChangeSource
                    val view = target as ResultView
                    // Result screen: the fragment is the owner, and the action targets its
                    // `ResultView`.
                    val action = LifecycleFlowAction(source, null, view, 29)
                    label = 1
                    if (ActivityFlow.lifecycle(owner, started, action, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            27 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            // Like body 18: a resume at label 2 throws, because this body stays
                            // suspended after the order request.
                            throw NothingResults.unexpectedResume(result)
                        }
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    label = 2
                    SuspendProbes.probeSuspended(this)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repository = first as PaymentOrderRepository
                    // The attempt counter on the payment order repository follows the same limit
                    // rule as body 18's session repository.
                    val attempts = repository.attempts
                    // Gives up after three attempts.
                    if (attempts >= 3) {
                        val error = RetryLimitExceeded()
                        return ErrorResult(error)
                    }
                    repository.attempts = attempts + 1
                    val request = second as PaymentOrderRequest
                    val context = target as CallContext
                    label = 1
                    // A non-suspending `requestOrder` also moves to label 2. Either way the body
                    // returns the suspended marker below.
                    if (repository.requestOrder(request, context, this) !== suspended) {
                        label = 2
                        SuspendProbes.probeSuspended(this)
                    }
                }
                return suspended
            }
            28 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                val collector: ValueCollector
                val response: Any?
                if (state != 0) {
                    if (state != 1) {
                        // Labels 2 and 3 both mean an emit has finished, whether of the response
                        // or of null. After the failure check the body ends.
                        if (state != 2 && state != 3) {
                            Failures.shared.raise(RESUME_BEFORE_INVOKE)
                            return null
                        }
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    // Label 1: `authorize` has returned. The collector is restored from `first`,
                    // and the value passed in becomes the response.
                    collector = first as ValueCollector
                    ResultChecks.throwOnFailure(result)
                    response = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    collector = first as ValueCollector
                    val body = (second as AuthRequestHolder).authRequestBody
                    // With no request body, the service is never called and null is emitted
                    // instead, under label 3.
                    if (body == null) {
                        label = 3
                        if (collector.emit(null, this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    val service = (target as AuthInteractor).authService
                    // The collector is saved to `first` before `authorize`, because a label-1
                    // resume cannot see the local.
                    first = collector
                    label = 1
                    response = service.authorize(body, this)
                    if (response === suspended) {
                        return suspended
                    }
                }
                // The response is cast as nullable. A value of any other type throws
                // `ClassCastException` before the emit.
                val authResponse = response as AuthResponse?
                first = null
                label = 2
                // The emit is the body's last step. Its completion resumes at label 2, which only
                // checks the outcome.
                if (collector.emit(authResponse, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            else -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.shared.raise(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = first as PromoFragment
                    val started = LifecycleState.STARTED
                    val signals = second as SignalFlow
                    val fragment = target as PromoFragment
                    // Promo screen: a `LifecycleCollectAction` collects the `SignalFlow` for the
                    // `PromoFragment` at the STARTED state.
                    val action = LifecycleCollectAction(signals, null, fragment, 2)
                    label = 1
                    if (ActivityFlow.lifecycle(owner, started, action, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Stores a single captured value in `third` and leaves `first` and `second` null. Bodies 3 and
     * 14 are built this way.
     */
    constructor(value: Any?, completion: CoroutineContinuation?, index: Int) : super(2, completion) {
        caseIndex = index
        third = value
    }

    /**
     * Stores two captured values in `second` and `third` and leaves `first` null. Bodies 1, 2, 9
     * and 28 use it, and bodies 1 and 28 fill `first` afterwards.
     */
    constructor(value: Any?, other: Any?, completion: CoroutineContinuation?, index: Int) : super(2, completion) {
        caseIndex = index
        second = value
        third = other
    }

    /**
     * Stores three values in order in `first`, `second` and `third`. It serves bodies 0, 4, 5, 6,
     * 18 and 27.
     */
    constructor(value: Any?, other: Any?, extra: Any?, completion: CoroutineContinuation?, index: Int) : super(2, completion) {
        caseIndex = index
        first = value
        second = other
        third = extra
    }

    /**
     * Same slots as the three-value constructor, but the flow comes first and the completion
     * second. Bodies 7, 10 and 13 use it.
     */
    constructor(flow: ValueFlow, completion: CoroutineContinuation?, value: Any?, other: Any?, index: Int) : super(2, completion) {
        caseIndex = index
        first = flow
        second = value
        third = other
    }

    /**
     * Fixes body 22, with the `AuthFragment` as owner and target and the change source in between.
     */
    constructor(owner: AuthFragment, source: ChangeSource, completion: CoroutineContinuation?, fragment: AuthFragment) : super(2, completion) {
        caseIndex = 22
        first = owner
        second = source
        third = fragment
    }

    /**
     * Fixes body 26. Owner, source and view fill the three slots in order.
     */
    constructor(owner: ResultFragment, source: ChangeSource, completion: CoroutineContinuation?, view: ResultView) : super(2, completion) {
        caseIndex = 26
        first = owner
        second = source
        third = view
    }

    /**
     * Fixes body 12 for the confirm screen.
     */
    constructor(owner: ConfirmFragment, source: ChangeSource, completion: CoroutineContinuation?, fragment: ConfirmFragment) : super(2, completion) {
        caseIndex = 12
        first = owner
        second = source
        third = fragment
    }

    /**
     * Fixes body 11 for the loading screen.
     */
    constructor(owner: LoadingFragment, source: ChangeSource, completion: CoroutineContinuation?, fragment: LoadingFragment) : super(2, completion) {
        caseIndex = 11
        first = owner
        second = source
        third = fragment
    }

    /**
     * Fixes body 20 for the error screen.
     */
    constructor(owner: ErrorFragment, source: ChangeSource, completion: CoroutineContinuation?, fragment: ErrorFragment) : super(2, completion) {
        caseIndex = 20
        first = owner
        second = source
        third = fragment
    }

    /**
     * Fixes body 17, with the `CardsView` stored as the action target.
     */
    constructor(owner: CardsFragment, source: ChangeSource, completion: CoroutineContinuation?, view: CardsView) : super(2, completion) {
        caseIndex = 17
        first = owner
        second = source
        third = view
    }

    /**
     * Overload chosen by a `SignalFlow` second argument. It fixes body 23.
     */
    constructor(owner: PartsFragment, signals: SignalFlow, completion: CoroutineContinuation?, fragment: PartsFragment) : super(2, completion) {
        caseIndex = 23
        first = owner
        second = signals
        third = fragment
    }

    /**
     * Overload chosen by a `CardFlow` second argument. It fixes body 24 for the same fragment
     * type.
     */
    constructor(owner: PartsFragment, cards: CardFlow, completion: CoroutineContinuation?, fragment: PartsFragment) : super(2, completion) {
        caseIndex = 24
        first = owner
        second = cards
        third = fragment
    }

    constructor(owner: PromoFragment, signals: SignalFlow, completion: CoroutineContinuation?, fragment: PromoFragment) : super(2, completion) {
        // Index 29 has no branch of its own, so this instance always runs the default branch in
        // every method.
        caseIndex = 29
        first = owner
        second = signals
        third = fragment
    }

    /**
     * Fixes body 15. The `EventFlow` type separates it from the change-source overloads.
     */
    constructor(owner: OtpFragment, events: EventFlow, completion: CoroutineContinuation?, fragment: OtpFragment) : super(2, completion) {
        caseIndex = 15
        first = owner
        second = events
        third = fragment
    }

    /**
     * Fixes body 16 for the BNPL screen.
     */
    constructor(owner: BnplFragment, source: ChangeSource, completion: CoroutineContinuation?, fragment: BnplFragment) : super(2, completion) {
        caseIndex = 16
        first = owner
        second = source
        third = fragment
    }

    /**
     * A `ValueFlow` second argument selects this overload and body 25.
     */
    constructor(owner: OrderFragment, flow: ValueFlow, completion: CoroutineContinuation?, view: OrderView) : super(2, completion) {
        caseIndex = 25
        first = owner
        second = flow
        third = view
    }

    /**
     * An `EventFlow` second argument selects this overload and body 19, for the same owner and
     * view types.
     */
    constructor(owner: OrderFragment, events: EventFlow, completion: CoroutineContinuation?, view: OrderView) : super(2, completion) {
        caseIndex = 19
        first = owner
        second = events
        third = view
    }

    /**
     * Fixes body 21 for the web view screen.
     */
    constructor(owner: WebViewFragment, flow: ValueFlow, completion: CoroutineContinuation?, fragment: WebViewFragment) : super(2, completion) {
        caseIndex = 21
        first = owner
        second = flow
        third = fragment
    }
}
