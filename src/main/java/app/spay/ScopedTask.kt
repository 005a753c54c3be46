/*
 * Packs many small suspend bodies into one class and picks the body by the integer kind fixed at
 * construction. Each secondary constructor places its arguments into the generic slots first,
 * second and third in an order specific to that kind. create rebuilds a fresh instance from those
 * slots for a new continuation, and invoke creates one and runs its first step at once.
 * invokeSuspend is a resumable state machine: label records which suspension point was reached, so
 * each resume re-enters the same kind's branch just after that point. Most kinds hand a screen's
 * flow or state to an observer block under a lifecycle stage, or collect a flow; kinds 2, 6, 15,
 * 16, 24 and 29 carry their own multi-step logic.
 */
package app.spay

import android.content.Context
import unnamed.ActionFlow
import unnamed.BackgroundDispatcher
import unnamed.CallParams
import unnamed.ContextInitBlock
import unnamed.ContextSwitch
import unnamed.CoroutineState
import unnamed.collect
import unnamed.CreatedObserverBlock
import unnamed.DataFlow
import unnamed.DispatchedBlock
import unnamed.ErrorReporter
import unnamed.EventFlow
import unnamed.LifecycleStage
import unnamed.LifecycleUtils
import unnamed.ResultUtils
import unnamed.ResumeErrors
import unnamed.StateContainer
import unnamed.StatusFlow
import unnamed.SuspendLambdaBase
import unnamed.SuspendLock
import unnamed.SuspendUtils
import unnamed.TaskScope
import unnamed.Unreachable
import unnamed.ValueCollector

// One suspend block class shared by many call sites; kind selects which body runs.
class ScopedTask(
    @JvmField var first: Any?,
    @JvmField var second: Any?,
    @JvmField val third: Any?,
    completion: TaskContinuation?,
    @JvmField val kind: Int,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Position in the body's state machine. It is 0 before the first run and is set to the number
     * of the next suspension point just before each suspending call, so a resume continues at the
     * right step. A label the branch does not expect ends in ErrorReporter.common.fail and a null
     * result.
     */
    @JvmField
    var label: Int = 0

    /**
     * Each secondary constructor fixes the kind and decides which slot gets which argument, and
     * create and invokeSuspend cast the slots back in that same order. Changing one side without
     * the other makes those casts fail with a ClassCastException. Kind 29 keeps its arguments in
     * parameter order: controller, handler, callbacks.
     */
    constructor(completion: TaskContinuation?, controller: SessionController, handler: ResultHandler, callbacks: Callbacks) :
        this(controller, handler, callbacks, completion, 29)

    /**
     * Kind 21 stores the presenter in first, the context in second and the flow in third, even
     * though the flow is its first parameter.
     */
    constructor(flow: DataFlow, completion: TaskContinuation?, presenter: ScreenPresenter, context: Context) :
        this(presenter, context, flow, completion, 21)

    /**
     * first and second start null because kind 2 uses them during its run to keep the lock and the
     * context across suspensions.
     */
    constructor(context: Context, completion: TaskContinuation?) :
        this(null, null, context, completion, 2)

    constructor(screen: EventScreen, events: EventFlow, completion: TaskContinuation?, target: EventScreen) :
        this(screen, events, target, completion, 9)

    constructor(screen: BindingScreen, flow: DataFlow, completion: TaskContinuation?, binding: ScreenBinding) :
        this(screen, binding, flow, completion, 5)

    /**
     * Kind 16 leaves first null here; create fills it with the collector passed as value, and the
     * body clears it again before its last emit.
     */
    constructor(session: AuthSession, manager: AuthManager, completion: TaskContinuation?) :
        this(null, session, manager, completion, 16)

    constructor(dialog: StatusDialog, status: StatusFlow, completion: TaskContinuation?, target: StatusDialog) :
        this(dialog, status, target, completion, 17)

    /**
     * DataFlow kinds that pair a screen with a target or view (0, 4, 5, 8, 10, 14, 23, 25, 26, 27,
     * 28) put the target in second and the flow in third. The StateContainer, EventFlow,
     * StatusFlow and ActionFlow kinds keep the flow in second and the target in third, and kind 1
     * keeps its flow in first.
     */
    constructor(screen: OverviewScreen, flow: DataFlow, completion: TaskContinuation?, target: OverviewScreen) :
        this(screen, target, flow, completion, 0)

    constructor(screen: ConfirmScreen, actions: ActionFlow, completion: TaskContinuation?, target: ConfirmScreen) :
        this(screen, actions, target, completion, 19)

    constructor(screen: FormScreen, flow: DataFlow, completion: TaskContinuation?, target: FormScreen) :
        this(screen, target, flow, completion, 10)

    constructor(screen: DialogScreen, flow: DataFlow, completion: TaskContinuation?, view: DialogView) :
        this(screen, view, flow, completion, 14)

    constructor(screen: SheetScreen, flow: DataFlow, completion: TaskContinuation?, view: SheetView) :
        this(screen, view, flow, completion, 25)

    constructor(screen: SheetScreen, actions: ActionFlow, completion: TaskContinuation?, view: SheetView) :
        this(screen, actions, view, completion, 18)

    constructor(updates: UpdateFlow, completion: TaskContinuation?, target: UpdateTarget, listener: UpdateListener) :
        this(updates, target, listener, completion, 1)

    constructor(screen: CardScreen, flow: DataFlow, completion: TaskContinuation?, panel: CardPanel) :
        this(screen, panel, flow, completion, 26)

    constructor(screen: ContentScreen, events: EventFlow, completion: TaskContinuation?, view: ContentView) :
        this(screen, events, view, completion, 13)

    constructor(screen: ContentScreen, state: StateContainer, completion: TaskContinuation?, view: ContentView) :
        this(screen, state, view, completion, 7)

    constructor(screen: ListScreen, flow: DataFlow, completion: TaskContinuation?, target: ListScreen) :
        this(screen, target, flow, completion, 4)

    constructor(screen: WelcomeScreen, flow: DataFlow, completion: TaskContinuation?, target: WelcomeScreen) :
        this(screen, target, flow, completion, 27)

    constructor(screen: ProgressScreen, status: StatusFlow, completion: TaskContinuation?, target: ProgressScreen) :
        this(screen, status, target, completion, 11)

    constructor(screen: ProgressScreen, actions: ActionFlow, completion: TaskContinuation?, target: ProgressScreen) :
        this(screen, actions, target, completion, 12)

    constructor(screen: ErrorScreen, flow: DataFlow, completion: TaskContinuation?, target: ErrorScreen) :
        this(screen, target, flow, completion, 28)

    constructor(screen: StatusScreen, state: StateContainer, completion: TaskContinuation?, target: StatusScreen) :
        this(screen, state, target, completion, 3)

    constructor(screen: ResultScreen, flow: DataFlow, completion: TaskContinuation?, target: ResultScreen) :
        this(screen, target, flow, completion, 23)

    constructor(screen: ActionScreen, state: StateContainer, completion: TaskContinuation?, target: ActionScreen) :
        this(screen, state, target, completion, 22)

    constructor(screen: ActionScreen, actions: ActionFlow, completion: TaskContinuation?, target: ActionScreen) :
        this(screen, actions, target, completion, 20)

    constructor(screen: DetailScreen, flow: DataFlow, completion: TaskContinuation?, target: DetailScreen) :
        this(screen, target, flow, completion, 8)

    /**
     * Builds a new instance of the same kind bound to completion by reading the slots back through
     * the matching constructor, so every cast here mirrors that constructor's slot order. Kinds 6,
     * 15 and 24 have no secondary constructor and go through the primary one with the kind passed
     * explicitly. Only kind 16 uses value; every other kind ignores it.
     */
    override fun create(value: Any?, completion: TaskContinuation): TaskContinuation {
        val kind = this.kind
        val third = this.third
        return when (kind) {
            // Worked case: the kind-0 constructor stored (screen, target, flow) as (first, second,
            // third), so here third is cast back to DataFlow and second to the target
            // OverviewScreen.
            0 -> ScopedTask(first as OverviewScreen, third as DataFlow, completion, second as OverviewScreen)
            1 -> ScopedTask(first as UpdateFlow, completion, second as UpdateTarget, third as UpdateListener)
            2 -> ScopedTask(third as Context, completion)
            3 -> ScopedTask(first as StatusScreen, second as StateContainer, completion, third as StatusScreen)
            4 -> ScopedTask(first as ListScreen, third as DataFlow, completion, second as ListScreen)
            5 -> ScopedTask(first as BindingScreen, third as DataFlow, completion, second as ScreenBinding)
            6 -> ScopedTask(first as RetryingClient, second as ClientRequest, third as CallParams, completion, 6)
            7 -> ScopedTask(first as ContentScreen, second as StateContainer, completion, third as ContentView)
            8 -> ScopedTask(first as DetailScreen, third as DataFlow, completion, second as DetailScreen)
            9 -> ScopedTask(first as EventScreen, second as EventFlow, completion, third as EventScreen)
            10 -> ScopedTask(first as FormScreen, third as DataFlow, completion, second as FormScreen)
            11 -> ScopedTask(first as ProgressScreen, second as StatusFlow, completion, third as ProgressScreen)
            12 -> ScopedTask(first as ProgressScreen, second as ActionFlow, completion, third as ProgressScreen)
            13 -> ScopedTask(first as ContentScreen, second as EventFlow, completion, third as ContentView)
            14 -> ScopedTask(first as DialogScreen, third as DataFlow, completion, second as DialogView)
            15 -> ScopedTask(first as RetryingService, second as ServiceRequest, third as CallParams, completion, 15)
            16 -> {
                val block = ScopedTask(second as AuthSession, third as AuthManager, completion)
                // The value handed to create becomes the collector that kind 16 emits into. It is
                // assigned after construction because that constructor has no parameter for it.
                block.first = value
                block
            }
            17 -> ScopedTask(first as StatusDialog, second as StatusFlow, completion, third as StatusDialog)
            18 -> ScopedTask(first as SheetScreen, second as ActionFlow, completion, third as SheetView)
            19 -> ScopedTask(first as ConfirmScreen, second as ActionFlow, completion, third as ConfirmScreen)
            20 -> ScopedTask(first as ActionScreen, second as ActionFlow, completion, third as ActionScreen)
            // Kind 21 keeps its flow in third, so third is passed first here to match the
            // parameter order of its constructor.
            21 -> ScopedTask(third as DataFlow, completion, first as ScreenPresenter, second as Context)
            22 -> ScopedTask(first as ActionScreen, second as StateContainer, completion, third as ActionScreen)
            23 -> ScopedTask(first as ResultScreen, third as DataFlow, completion, second as ResultScreen)
            24 -> ScopedTask(first as AuthCoordinator, second as AuthParams, third as AuthConfig, completion, 24)
            25 -> ScopedTask(first as SheetScreen, third as DataFlow, completion, second as SheetView)
            26 -> ScopedTask(first as CardScreen, third as DataFlow, completion, second as CardPanel)
            27 -> ScopedTask(first as WelcomeScreen, third as DataFlow, completion, second as WelcomeScreen)
            28 -> ScopedTask(first as ErrorScreen, third as DataFlow, completion, second as ErrorScreen)
            else -> ScopedTask(completion, first as SessionController, second as ResultHandler, third as Callbacks)
        }
    }

    /**
     * Called with a receiver and a continuation. It makes a fresh instance through create, or
     * directly for kind 2, and runs that instance's first step at once. The return is whatever
     * invokeSuspend returns, except for kind 29.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Kind 2 ignores p1 and builds its instance straight from the stored context; create
            // would build the same instance for it.
            2 -> ScopedTask(third as Context, p2 as TaskContinuation).invokeSuspend(Unit)
            // Kind 16 expects a ValueCollector as p1 rather than a scope, because create stores
            // that receiver as the collector to emit into.
            16 -> (create(p1 as ValueCollector, p2 as TaskContinuation) as ScopedTask).invokeSuspend(Unit)
            in 0..28 -> (create(p1 as TaskScope, p2 as TaskContinuation) as ScopedTask).invokeSuspend(Unit)
            else -> {
                (create(p1 as TaskScope, p2 as TaskContinuation) as ScopedTask).invokeSuspend(Unit)
                // For kind 29 the result of invokeSuspend is dropped and the suspension marker is
                // returned. That body returns on its own only with null, after Unreachable.report
                // or a failure report.
                CoroutineState.COROUTINE_SUSPENDED
            }
        }
    }

    // Runs a body that needs a single suspension step; start sets the label and makes the call.
    private inline fun singleStep(result: Any?, start: () -> Any?): Any? {
        // On label 0, start runs the one suspending call. If that call suspends, the marker goes
        // back to the caller and the later resume arrives with label 1, which only checks the
        // delivered result and reports Unit. Any other label means a resume without a prior run,
        // which ends in a failure report and null.
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                ErrorReporter.common.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.checkResult(result)
        } else {
            ResultUtils.checkResult(result)
            val suspended = CoroutineState.COROUTINE_SUSPENDED
            // A call that finished without suspending falls through to Unit, the same outcome as a
            // later resume at label 1.
            if (start() === suspended) {
                return suspended
            }
        }
        return Unit
    }

    /**
     * Runs or resumes the body selected by kind. result is the value delivered by the last resumed
     * call, and each branch passes it through ResultUtils.checkResult before continuing. The
     * return is the suspension marker while waiting, Unit or a branch-specific value when done, or
     * null after a failure report or Unreachable.report.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        val third = this.third
        when (kind) {
            // Kinds 0, 3 to 5, 7 to 14, 17 to 20, 22, 23, 25, 26 and 28 share one shape. Each
            // builds an observer block over the stored flow or state and the screen-side target,
            // then passes the owner, LifecycleStage.STARTED and the block to
            // LifecycleUtils.repeatWhileIn. They differ only in the block class, which slots they
            // read and the block's trailing integer.
            0 -> return singleStep(result) {
                val screen = first as OverviewScreen
                val block = FlowObserverBlock(third as DataFlow, null, second as OverviewScreen, 10)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            // Kind 1 collects the stored updates flow into an UpdateCollector built from the
            // target and listener, and the body finishes once that collect call has returned.
            1 -> return singleStep(result) {
                val updates = first as UpdateFlow
                val collector = UpdateCollector(second as UpdateTarget, third as UpdateListener, 0)
                label = 1
                updates.collect(collector, this)
            }
            // Kind 2 runs an initialisation step guarded by SdkHolder.initMutex. Label 0 acquires
            // the lock, label 1 resumes once the lock is held, and label 2 resumes after the
            // background init block has run. Every path that holds the lock unlocks it before
            // returning Unit or rethrowing.
            2 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                val lock: SuspendLock
                // Resumed after the init block ran: only the lock is still needed, so second was
                // cleared before that suspension.
                if (label == 2) {
                    lock = first as SuspendLock
                    try {
                        ResultUtils.checkResult(result)
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                } else {
                    val context: Context
                    // Resumed once the lock was acquired: the lock and context come back from
                    // first and second, where the label 0 path saved them.
                    if (label != 0) {
                        if (label != 1) {
                            ErrorReporter.common.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        context = second as Context
                        lock = first as SuspendLock
                        ResultUtils.checkResult(result)
                    } else {
                        ResultUtils.checkResult(result)
                        // The lock goes into first and the context into second before the call
                        // that may suspend, because locals are lost when the branch returns the
                        // suspension marker. The label 1 path reads them back.
                        val mutex = SdkHolder.initMutex
                        lock = mutex
                        context = third as Context
                        first = lock
                        second = context
                        this.label = 1
                        if (mutex.lock(this) === suspended) {
                            return suspended
                        }
                    }
                    try {
                        // Initialise once, off the main thread, while holding the lock.
                        if (SdkHolder.instance == null) {
                            // The instance check runs only while the lock is held, so a caller
                            // that waited on the lock sees whatever the previous holder left in
                            // SdkHolder.instance.
                            val block = ContextInitBlock(context, null, 3)
                            first = lock
                            // After this point the context is no longer needed, so second is
                            // cleared and first keeps only the lock for the unlock on resume.
                            second = null
                            this.label = 2
                            // If the init block completes without suspending, execution falls
                            // through to the unlock below; otherwise the label 2 path does the
                            // unlock after resuming.
                            if (ContextSwitch.runIn(BackgroundDispatcher.instance, block, this) === suspended) {
                                return suspended
                            }
                        }
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                }
                // Reached on all three non-throwing paths: init skipped, init finished inline, or
                // resumed at label 2.
                lock.unlock(null)
                return Unit
            }
            3 -> return singleStep(result) {
                val screen = first as StatusScreen
                val block = FlowObserverBlock(second as StateContainer, null, third as StatusScreen, 13)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            4 -> return singleStep(result) {
                val screen = first as ListScreen
                val block = FlowObserverBlock(third as DataFlow, null, second as ListScreen, 14)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            5 -> return singleStep(result) {
                val screen = first as BindingScreen
                val block = FlowObserverBlock(third as DataFlow, null, second as ScreenBinding, 15)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            // Kind 6 makes one capped call. Label 0 checks and increments the client's attempts
            // counter, then calls execute. Whether execute returns at once or the branch resumes
            // at label 1, it then sets label 2 and waits in SuspendUtils.awaitForever, and a
            // resume at label 2 throws ResumeErrors.unexpectedResume. Apart from the cap and
            // invalid labels, the branch returns the suspension marker.
            6 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            throw ResumeErrors.unexpectedResume(result)
                        }
                        ErrorReporter.common.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.checkResult(result)
                    this.label = 2
                    SuspendUtils.awaitForever(this)
                } else {
                    ResultUtils.checkResult(result)
                    val client = first as RetryingClient
                    val attempts = client.attempts
                    // With attempts starting at 0, runs that see 0, 1 and 2 proceed and leave the
                    // count at 3. The fourth run sees 3 and returns a FailureResult wrapping
                    // RetryLimitError without calling execute. The counter is a field of the
                    // client, so every task built for that client shares it.
                    if (attempts >= 3) {
                        return FailureResult(RetryLimitError())
                    }
                    client.attempts = attempts + 1
                    val request = second as ClientRequest
                    val params = third as CallParams
                    this.label = 1
                    if (client.execute(request, params, this) !== suspended) {
                        this.label = 2
                        SuspendUtils.awaitForever(this)
                    }
                }
                return suspended
            }
            7 -> return singleStep(result) {
                val screen = first as ContentScreen
                val block = FlowObserverBlock(second as StateContainer, null, third as ContentView, 19)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            8 -> return singleStep(result) {
                val screen = first as DetailScreen
                val block = FlowObserverBlock(third as DataFlow, null, second as DetailScreen, 17)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            9 -> return singleStep(result) {
                val screen = first as EventScreen
                val block = FlowObserverBlock(second as EventFlow, null, third as EventScreen, 23)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            10 -> return singleStep(result) {
                val screen = first as FormScreen
                val block = FlowObserverBlock(third as DataFlow, null, second as FormScreen, 21)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            11 -> return singleStep(result) {
                val screen = first as ProgressScreen
                val block = FlowObserverBlock(second as StatusFlow, null, third as ProgressScreen, 22)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            12 -> return singleStep(result) {
                val screen = first as ProgressScreen
                val block = FlowObserverBlock(second as ActionFlow, null, third as ProgressScreen, 20)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            13 -> return singleStep(result) {
                val screen = first as ContentScreen
                val block = FlowObserverBlock(second as EventFlow, null, third as ContentView, 26)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            14 -> return singleStep(result) {
                val screen = first as DialogScreen
                val block = FlowObserverBlock(third as DataFlow, null, second as DialogView, 25)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            // Same capped-call sequence as kind 6, applied to a RetryingService and a
            // ServiceRequest, with the attempts counter kept on the service.
            15 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            throw ResumeErrors.unexpectedResume(result)
                        }
                        ErrorReporter.common.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.checkResult(result)
                    this.label = 2
                    SuspendUtils.awaitForever(this)
                } else {
                    ResultUtils.checkResult(result)
                    val service = first as RetryingService
                    val attempts = service.attempts
                    if (attempts >= 3) {
                        return FailureResult(RetryLimitError())
                    }
                    service.attempts = attempts + 1
                    val request = second as ServiceRequest
                    val params = third as CallParams
                    this.label = 1
                    if (service.execute(request, params, this) !== suspended) {
                        this.label = 2
                        SuspendUtils.awaitForever(this)
                    }
                }
                return suspended
            }
            // Kind 16 emits one value into the collector held in first: null when the session has
            // no auth request, otherwise the response from authApi.authorize. Label 1 resumes
            // after authorize, label 2 after emitting a response and label 3 after emitting null.
            // Labels 2 and 3 only check the result and finish with Unit.
            16 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                val collector: ValueCollector
                var value = result
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2 && label != 3) {
                            ErrorReporter.common.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultUtils.checkResult(result)
                        return Unit
                    }
                    collector = first as ValueCollector
                    ResultUtils.checkResult(result)
                } else {
                    ResultUtils.checkResult(result)
                    collector = first as ValueCollector
                    val request = (second as AuthSession).authRequest
                    // With no request there is nothing to authorize, so null is emitted directly
                    // and the branch ends. Label 3 marks this path's resume, which finishes the
                    // same way as label 2.
                    if (request == null) {
                        this.label = 3
                        if (collector.emit(null, this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    val api = (third as AuthManager).authApi
                    // The collector is saved in first across the authorize suspension so the label
                    // 1 path can read it back.
                    first = collector
                    this.label = 1
                    value = api.authorize(request, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // value is either the inline return of authorize or, after a resume, the delivered
                // result. A null response is emitted as null rather than treated as an error.
                val response = value as AuthResponse?
                first = null
                // first was cleared just before this, because a resume at label 2 only finishes
                // and never needs the collector again.
                this.label = 2
                if (collector.emit(response, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            // Kind 17 uses the same observer shape, with the stored StatusDialog acting as the
            // lifecycle owner passed to repeatWhileIn.
            17 -> return singleStep(result) {
                val dialog = first as StatusDialog
                val block = FlowObserverBlock(second as StatusFlow, null, third as StatusDialog, 28)
                label = 1
                LifecycleUtils.repeatWhileIn(dialog, LifecycleStage.STARTED, block, this)
            }
            // Kinds 18 to 20, 22, 23, 25 and 26 use StateObserverBlock instead of
            // FlowObserverBlock; the call pattern is otherwise unchanged.
            18 -> return singleStep(result) {
                val screen = first as SheetScreen
                val block = StateObserverBlock(second as ActionFlow, null, third as SheetView, 1)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            19 -> return singleStep(result) {
                val screen = first as ConfirmScreen
                val block = StateObserverBlock(second as ActionFlow, null, third as ConfirmScreen, 0)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            20 -> return singleStep(result) {
                val screen = first as ActionScreen
                val block = StateObserverBlock(second as ActionFlow, null, third as ActionScreen, 3)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            // Kind 21 collects the stored flow directly into a ContextCollector built from the
            // presenter and the context, with no lifecycle wrapper.
            21 -> return singleStep(result) {
                val flow = third as DataFlow
                val collector = ContextCollector(8, first as ScreenPresenter, second as Context)
                label = 1
                flow.collect(collector, this)
            }
            22 -> return singleStep(result) {
                val screen = first as ActionScreen
                val block = StateObserverBlock(second as StateContainer, null, third as ActionScreen, 4)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            23 -> return singleStep(result) {
                val screen = first as ResultScreen
                val block = StateObserverBlock(third as DataFlow, null, second as ResultScreen, 8)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            // Kind 24 prepares and submits an auth session. Label 0 loads items, then builds the
            // session through AuthCoordinator.buildSession, going straight on to the submit step
            // if that returns inline. Label 1 resumes with the buildSession result, and label 2
            // resumes after submit and finishes.
            24 -> {
                val coordinator = first as AuthCoordinator
                val events = coordinator.events
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                var value = result
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultUtils.checkResult(result)
                            return Unit
                        }
                        ErrorReporter.common.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.checkResult(result)
                } else {
                    ResultUtils.checkResult(result)
                    val items = (coordinator.itemSource as ItemRepository).loadItems()
                    // Only a list of exactly one item sends the ItemEvent. A null list, an empty
                    // list or two or more items send nothing, and in every case the session build
                    // still goes ahead.
                    if (items != null && items.size == 1) {
                        val event = ItemEvent(SingleItemReason())
                        (events as EventDispatcher).send(event)
                    }
                    val params = second as AuthParams
                    val config = third as AuthConfig
                    this.label = 1
                    value = AuthCoordinator.buildSession(coordinator, params, config, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // A null session is not submitted. It is logged through ErrorLog and announced
                // with UnexpectedStateEvent, and the branch still ends with Unit.
                val session = value as AuthSession?
                if (session == null) {
                    ErrorLog.report("Unpredictable case", null, 3, "ELSE BRANCH ERROR", 2)
                    (events as EventDispatcher).send(UnexpectedStateEvent)
                } else {
                    val manager = coordinator.authManager
                    this.label = 2
                    // Submit receives BackgroundDispatcher.instance as its dispatcher argument.
                    // Label 2 is set first, so a suspended submit resumes into the finishing path.
                    if (manager.submit(session, BackgroundDispatcher.instance, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            25 -> return singleStep(result) {
                val screen = first as SheetScreen
                val block = StateObserverBlock(third as DataFlow, null, second as SheetView, 7)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            26 -> return singleStep(result) {
                val screen = first as CardScreen
                val block = StateObserverBlock(third as DataFlow, null, second as CardPanel, 10)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            // Kind 27 is the only observer kind that uses CreatedObserverBlock and
            // LifecycleStage.CREATED rather than STARTED.
            27 -> return singleStep(result) {
                val screen = first as WelcomeScreen
                val block = CreatedObserverBlock(third as DataFlow, null, second as WelcomeScreen, 23)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.CREATED, block, this)
            }
            28 -> return singleStep(result) {
                val screen = first as ErrorScreen
                val block = FlowObserverBlock(third as DataFlow, null, second as ErrorScreen, 16)
                label = 1
                LifecycleUtils.repeatWhileIn(screen, LifecycleStage.STARTED, block, this)
            }
            else -> {
                // Kind 29, like any kind outside 0 to 28, first runs a DispatchedBlock over the
                // controller's cache store on the background dispatcher. It then collects the
                // state container's flow into a SessionObserver. Label 1 resumes after the
                // background block and label 2 after collect returns.
                val controller = first as SessionController
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            ErrorReporter.common.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // Label 2 means collect has returned; this body treats that as not
                        // reachable, reports it and returns null.
                        ResultUtils.checkResult(result)
                        Unreachable.report()
                        return null
                    }
                    ResultUtils.checkResult(result)
                } else {
                    ResultUtils.checkResult(result)
                    // label is set before the block is built and dispatched, so a suspension
                    // inside runIn resumes at label 1 and goes on to the collection step.
                    this.label = 1
                    val store = controller.cacheStore
                    val outcome = ContextSwitch.runIn(BackgroundDispatcher.instance, DispatchedBlock(store, null, 9), this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // The container is looked up only after the cache step has finished, whether it
                // finished inline or by a resume.
                val container = (controller.stateSource as StateRepository).stateContainer
                val observer = SessionObserver(controller, second as ResultHandler, third as Callbacks, 0)
                this.label = 2
                if (container.flow.collect(observer, this) === suspended) {
                    return suspended
                }
                // The state flow is not expected to complete.
                Unreachable.report()
                return null
            }
        }
    }
}
