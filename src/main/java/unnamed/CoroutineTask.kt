/*
 * Packs many independent suspend blocks into one state machine, where kind, fixed at construction,
 * picks the branch that create, invoke and invokeSuspend take, and label records where a suspended
 * block resumes. The four untyped slots first to fourth hold both the values a block captured and
 * the locals it must keep across a suspension, so their meaning differs per kind. invoke calls
 * create (or a constructor for kinds 20 and 22) to get a fresh copy bound to the caller's
 * continuation, then starts it with Unit as the first result. The blocks include a channel polling
 * loop, a subscription-gated upgrade start, a worker foreground update, lifecycle-repeated
 * collectors, an HTTP interceptor, preference edits, mutex-guarded state updates, a batched upload
 * with backoff, a record sync, a token result handler and best-effort event sending.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.net.Proxy
import java.net.ProxySelector
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.evtatia.sdk.kassa.payments.api.model.offers.Event
import ru.evtatia.sdk.kassa.payments.api.model.offers.EventRequest
import ru.evtatia.sdk.kassa.payments.api.model.offers.EventType
import spay.sdk.SPaySdkApp
import fenbenor.me.MainActivity
import fenbenor.me.features.upgradeTariffTimer.UpgradeOwner
import fenbenor.me.features.yookassa.entities.UpgradeTariffPayment
import fenbenor.me.services.ServiceLocator

/**
 * Thrown by every label switch when resumption arrives with a label its branch does not expect,
 * for example a fresh instance resumed before invoke ran it.
 */
private const val RESUME_ERROR = "call to 'resume' before 'invoke' with coroutine"

/**
 * Several suspend blocks sharing one class; [kind] selects the block that runs.
 */
class CoroutineTask : SuspendLambdaBase, Function2<Any?, Any?, Any?> {

    /**
     * Selects the block; create treats any value outside 0..26 as 27, and invoke maps kinds 7, 16,
     * 20, 22 and 26 to their own parameter types.
     */
    @JvmField
    val kind: Int
    /**
     * Resume point inside the chosen block; 0 means not started, and each branch sets it before a
     * call that may suspend so that the next invokeSuspend continues after that call.
     */
    @JvmField
    var label: Int = 0
    /**
     * Slot whose use depends on kind; kind 0 keeps the loop owner here while receiving, kind 5
     * keeps the proceeded Response, and mutex-based blocks keep their lock here.
     */
    @JvmField
    var first: Any? = null
    /**
     * Usually a captured request or source; the upload and sync blocks reuse it to hold the
     * uploader or manager while suspended.
     */
    @JvmField
    var second: Any? = null
    /**
     * Usually a captured model or target; the upload and sync blocks keep the current batch or
     * record here between labels.
     */
    @JvmField
    var third: Any? = null
    /**
     * Often the value passed to create, such as a scope or editor; runExclusive overwrites it with
     * the mutex, so kinds 17 to 19 and 23 to 25 lose that value once locking starts.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Kind 14 captures host, source, model and view in that slot order, which create repeats when
     * it copies the instance.
     */
    constructor(
        host: npi.spay.d1,
        source: FlowWrapper,
        completion: Continuation,
        model: npi.spay.cw,
        view: npi.spay.d1
    ) : super(2, completion) {
        kind = 14
        first = host
        second = source
        third = model
        fourth = view
    }

    /**
     * Shared by kinds 17, 18, 19, 23, 24 and 25; fourth stays null here and create fills it with
     * the invocation value.
     */
    constructor(
        completion: Continuation,
        host: ru.fp.sdk.corext.fh,
        request: ru.fp.sdk.corext.g8,
        target: ru.fp.sdk.corext.fh,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        first = host
        second = request
        third = target
    }

    /**
     * Kind 0 keeps the loop in second because first and third are overwritten as scratch slots
     * during each receive.
     */
    constructor(loop: PollLoop, completion: Continuation) : super(2, completion) {
        kind = 0
        second = loop
    }

    /**
     * Used by kinds 20 and 22, whose whole state starts from the single object in fourth.
     */
    constructor(value: Any?, completion: Continuation, kind: Int) : super(2, completion) {
        this.kind = kind
        fourth = value
    }

    /**
     * Leaves first empty; kinds 5 and 15 need it free because their blocks store an intermediate
     * value there.
     */
    constructor(
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Fills all four slots; used by kinds 1 and 2 through create.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Used by kinds 7, 16, 26 and 27, whose create then writes the invocation value into fourth.
     */
    constructor(
        kind: Int,
        completion: Continuation,
        first: Any?,
        second: Any?,
        third: Any?,
        marker: Boolean
    ) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 11 captures an event source rather than a FlowWrapper, and its context ends up in
     * fourth.
     */
    constructor(
        host: npi.spay.j2,
        events: npi.spay.za,
        completion: Continuation,
        model: npi.spay.rn,
        context: Context
    ) : super(2, completion) {
        kind = 11
        first = host
        second = events
        third = model
        fourth = context
    }

    /**
     * Kind 8 takes a StateSource; the host appears again as view in fourth.
     */
    constructor(
        host: npi.spay.p2,
        source: StateSource,
        completion: Continuation,
        model: npi.spay.tl,
        view: npi.spay.p2
    ) : super(2, completion) {
        kind = 8
        first = host
        second = source
        third = model
        fourth = view
    }

    /**
     * Kind 9 uses the same slot layout as kinds 3, 10 and 12: host, FlowWrapper, model, Context.
     */
    constructor(
        host: npi.spay.i3,
        source: FlowWrapper,
        completion: Continuation,
        model: npi.spay.oz,
        context: Context
    ) : super(2, completion) {
        kind = 9
        first = host
        second = source
        third = model
        fourth = context
    }

    /**
     * Kind 3 captures a Context in fourth, which the collector block in invokeSuspend receives.
     */
    constructor(
        host: npi.spay.c5,
        source: FlowWrapper,
        completion: Continuation,
        model: npi.spay.iy,
        context: Context
    ) : super(2, completion) {
        kind = 3
        first = host
        second = source
        third = model
        fourth = context
    }

    /**
     * Kind 10 stores the view in third, where most other lifecycle kinds store a model.
     */
    constructor(
        host: npi.spay.e7,
        source: FlowWrapper,
        completion: Continuation,
        view: npi.spay.e7,
        context: Context
    ) : super(2, completion) {
        kind = 10
        first = host
        second = source
        third = view
        fourth = context
    }

    /**
     * Kind 12 is the only FlowWrapper kind whose collector is a CollectStateBlock.
     */
    constructor(
        host: npi.spay.la,
        source: FlowWrapper,
        completion: Continuation,
        model: npi.spay.f7,
        context: Context
    ) : super(2, completion) {
        kind = 12
        first = host
        second = source
        third = model
        fourth = context
    }

    /**
     * Kind 4 shares host type with kind 13 but captures a StateSource and keeps model in third.
     */
    constructor(
        host: npi.spay.wi,
        source: StateSource,
        completion: Continuation,
        model: npi.spay.fx,
        view: npi.spay.wi
    ) : super(2, completion) {
        kind = 4
        first = host
        second = source
        third = model
        fourth = view
    }

    /**
     * Kind 13 swaps the order used by kind 4: view goes to third and model to fourth, and create
     * casts to match.
     */
    constructor(
        host: npi.spay.wi,
        events: npi.spay.n,
        completion: Continuation,
        view: npi.spay.wi,
        model: npi.spay.fx
    ) : super(2, completion) {
        kind = 13
        first = host
        second = events
        third = view
        fourth = model
    }

    /**
     * Kind 6 captures host, FlowWrapper, model and view, and collects through a vk block.
     */
    constructor(
        host: npi.spay.tn,
        source: FlowWrapper,
        completion: Continuation,
        model: npi.spay.ul,
        view: npi.spay.tn
    ) : super(2, completion) {
        kind = 6
        first = host
        second = source
        third = model
        fourth = view
    }

    /**
     * Kind 21 has no kind parameter; all four slots hold the query inputs read at label 0.
     */
    constructor(
        database: ru.fp.sdk.corext.tn,
        query: String,
        args: Array<String>,
        mapper: Function1<*, *>,
        completion: Continuation
    ) : super(2, completion) {
        kind = 21
        first = database
        second = query
        third = args
        fourth = mapper
    }

    /**
     * Returns a new instance at label 0 carrying the same captured slots but bound to completion,
     * so the object is not reused across invocations. Kinds 0, 7, 16, 17 to 19 and 23 to 27 also
     * store value in fourth; kinds 20 and 22 copy their existing fourth and ignore value; the rest
     * ignore it.
     */
    override fun create(value: Any?, completion: Continuation): Continuation {
        when (kind) {
            0 -> {
                // The scope passed here is what label 0 of the polling loop reads from fourth.
                val task = CoroutineTask(second as PollLoop, completion)
                task.fourth = value
                return task
            }
            // Kinds 1 and 2 go through the six-slot constructor, so kind must be passed explicitly
            // to keep the branch.
            1 -> return CoroutineTask(
                first as PendingUpgrade, second as ControllerProvider, third as MainActivity,
                fourth as Intent, completion, 1
            )
            2 -> return CoroutineTask(
                first as BackgroundWorker, second as WorkSpecInfo, third as ForegroundUpdater,
                fourth as Context, completion, 2
            )
            3 -> return CoroutineTask(
                first as npi.spay.c5, second as FlowWrapper, completion, third as npi.spay.iy, fourth as Context
            )
            4 -> return CoroutineTask(
                first as npi.spay.wi, second as StateSource, completion, third as npi.spay.fx, fourth as npi.spay.wi
            )
            // first is left empty so the interceptor block can park the response there.
            5 -> return CoroutineTask(
                second as Interceptor.Chain, third as npi.spay.g9, fourth as npi.spay.jd, completion, 5
            )
            6 -> return CoroutineTask(
                first as npi.spay.tn, second as FlowWrapper, completion, third as npi.spay.ul, fourth as npi.spay.tn
            )
            // The editor passed as value becomes fourth, which label 0 of kind 7 converts to a
            // mutable copy.
            7 -> {
                val task = CoroutineTask(
                    7, completion, first as String?, second as npi.spay.ss, third as PreferenceKey, false
                )
                task.fourth = value
                return task
            }
            8 -> return CoroutineTask(
                first as npi.spay.p2, second as StateSource, completion, third as npi.spay.tl, fourth as npi.spay.p2
            )
            9 -> return CoroutineTask(
                first as npi.spay.i3, second as FlowWrapper, completion, third as npi.spay.oz, fourth as Context
            )
            10 -> return CoroutineTask(
                first as npi.spay.e7, second as FlowWrapper, completion, third as npi.spay.e7, fourth as Context
            )
            11 -> return CoroutineTask(
                first as npi.spay.j2, second as npi.spay.za, completion, third as npi.spay.rn, fourth as Context
            )
            12 -> return CoroutineTask(
                first as npi.spay.la, second as FlowWrapper, completion, third as npi.spay.f7, fourth as Context
            )
            13 -> return CoroutineTask(
                first as npi.spay.wi, second as npi.spay.n, completion, third as npi.spay.wi, fourth as npi.spay.fx
            )
            14 -> return CoroutineTask(
                first as npi.spay.d1, second as FlowWrapper, completion, third as npi.spay.cw, fourth as npi.spay.d1
            )
            // The ObjectRef is copied by reference, so the result the block writes into it is
            // visible to whoever created it.
            15 -> return CoroutineTask(
                second as Ref.ObjectRef<*>, third as SPaySdkApp, fourth as Function1<*, *>, completion, 15
            )
            16 -> {
                val task = CoroutineTask(
                    16, completion, first as String?, second as npi.spay.ea, third as PreferenceKey, false
                )
                task.fourth = value
                return task
            }
            // Kinds 17 to 19 and 23 to 25 share this shape; only the type of the request cast from
            // second differs.
            17 -> {
                val task = CoroutineTask(
                    completion, first as ru.fp.sdk.corext.fh, second as ru.fp.sdk.corext.r7,
                    third as ru.fp.sdk.corext.fh, 17
                )
                task.fourth = value
                return task
            }
            18 -> {
                val task = CoroutineTask(
                    completion, first as ru.fp.sdk.corext.fh, second as ru.fp.sdk.corext.t2,
                    third as ru.fp.sdk.corext.fh, 18
                )
                task.fourth = value
                return task
            }
            19 -> {
                val task = CoroutineTask(
                    completion, first as ru.fp.sdk.corext.fh, second as ru.fp.sdk.corext.b2,
                    third as ru.fp.sdk.corext.fh, 19
                )
                task.fourth = value
                return task
            }
            // Takes fourth from this instance, not value, so the uploader captured at first
            // construction carries over.
            20 -> return CoroutineTask(fourth as ru.fp.sdk.corext.yf, completion, 20)
            21 -> return CoroutineTask(
                first as ru.fp.sdk.corext.tn, second as String, third as Array<String>,
                fourth as Function1<*, *>, completion
            )
            // Same as kind 20: the manager in fourth is carried over and value is dropped.
            22 -> return CoroutineTask(fourth as ru.fp.sdk.corext.i6, completion, 22)
            23 -> {
                val task = CoroutineTask(
                    completion, first as ru.fp.sdk.corext.fh, second as ru.fp.sdk.corext.ji,
                    third as ru.fp.sdk.corext.fh, 23
                )
                task.fourth = value
                return task
            }
            24 -> {
                val task = CoroutineTask(
                    completion, first as ru.fp.sdk.corext.fh, second as ru.fp.sdk.corext.cb,
                    third as ru.fp.sdk.corext.fh, 24
                )
                task.fourth = value
                return task
            }
            25 -> {
                val task = CoroutineTask(
                    completion, first as ru.fp.sdk.corext.fh, second as ru.fp.sdk.corext.b8,
                    third as ru.fp.sdk.corext.fh, 25
                )
                task.fourth = value
                return task
            }
            26 -> {
                val task = CoroutineTask(
                    26, completion, first as AuthEffectSink, second as ru.evtatia.sdk.auth.utils.h,
                    third as Activity?, false
                )
                task.fourth = value
                return task
            }
            else -> {
                // Hard-codes 27 for the copy, so an unknown kind becomes kind 27 after its first
                // create.
                val task = CoroutineTask(
                    27, completion,
                    first as ru.evtatia.sdk.kassa.payments.payment.successPayment.impl.f,
                    second as ru.evtatia.sdk.kassa.payments.model.d, third as EventType, false
                )
                task.fourth = value
                return task
            }
        }
    }

    /**
     * Starts the block: p1 is cast per kind and stored via create, p2 becomes the completion, and
     * the copy runs invokeSuspend(Unit). The return is either the block's value or
     * COROUTINE_SUSPENDED, after which the copy resumes through its completion.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            7, 16 -> return (create(p1 as PreferencesEditor, p2 as Continuation) as CoroutineTask).invokeSuspend(Unit)
            // p1 is unused for kinds 20 and 22; the copy is built directly from fourth.
            20 -> return CoroutineTask(fourth as ru.fp.sdk.corext.yf, p2 as Continuation, 20).invokeSuspend(Unit)
            22 -> return CoroutineTask(fourth as ru.fp.sdk.corext.i6, p2 as Continuation, 22).invokeSuspend(Unit)
            26 -> return (create(p1 as ru.evtatia.sdk.auth.auxToken.k, p2 as Continuation) as CoroutineTask)
                .invokeSuspend(Unit)
            else -> return (create(p1 as CoroutineScope, p2 as Continuation) as CoroutineTask).invokeSuspend(Unit)
        }
    }

    /**
     * Dispatches on kind and then on label; every label 0 branch first rethrows a failed result,
     * and every later label rethrows the failure delivered on resume before using the value.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Sentinel a suspend call returns when it parks; seeing it means returning it unchanged so
        // the caller knows this block will resume later.
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind) {
            // Kind 0 repeatedly receives from loop.channel and hands each item plus loop.target to
            // loop.handle until the scope is inactive. loop.job is reset to null on every exit,
            // normal or thrown, but not on a suspension return.
            0 -> {
                val loop = second as PollLoop
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        scope = fourth as CoroutineScope
                    }
                    // Resumed after receive: result is the received item, which still has to be
                    // handled before the while loop continues.
                    1 -> {
                        val target = third as PollTarget
                        val owner = first as PollLoop
                        scope = fourth as CoroutineScope
                        try {
                            ResultChecks.throwOnFailure(result)
                            val item = result as PollItem
                            // first and third are cleared before handle because label 2 needs only
                            // the scope.
                            fourth = scope
                            first = null
                            third = null
                            label = 2
                            if (owner.handle(target, item, this) === suspended) return suspended
                        } catch (e: Throwable) {
                            // A failed receive or handle resets the job just as normal completion
                            // does, then rethrows.
                            loop.job = null
                            throw e
                        }
                    }
                    // Resumed after handle; control falls into the while loop to test the scope
                    // and receive the next item.
                    2 -> {
                        scope = fourth as CoroutineScope
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            loop.job = null
                            throw e
                        }
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                try {
                    // Receive and handle items for as long as the scope stays active.
                    while (CoroutineHelpers.isActive(scope.coroutineContext)) {
                        // Locals are saved into slots and label set to 1 before receive, because a
                        // suspended receive resumes at label 1 and can read them only from the
                        // slots.
                        val target = loop.target
                        val channel = loop.channel
                        fourth = scope
                        first = loop
                        third = target
                        label = 1
                        // If the channel has an item ready, receive returns it directly and the
                        // same pass continues to handle it without suspending.
                        val received = channel.receive(this)
                        if (received === suspended) return suspended
                        val item = received as PollItem
                        fourth = scope
                        first = null
                        third = null
                        label = 2
                        if (loop.handle(target, item, this) === suspended) return suspended
                    }
                } catch (e: Throwable) {
                    loop.job = null
                    throw e
                }
                // Reached only when the scope stops being active at the loop test.
                loop.job = null
                return Unit
            }
            // Kind 1 takes the first value of the subscription flow and starts an upgrade only if
            // the pending payment has an owner that matches that value; otherwise it returns Unit
            // with no effect.
            1 -> {
                val pending = first as PendingUpgrade
                val state: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val source = ServiceLocator.subscriptionSource()
                        val flow = FlowWrapper(source, 2)
                        // Label is set before first so that a suspended collection resumes at
                        // label 1 with the state as result.
                        label = 1
                        state = FlowTerminals.first(flow, this)
                        if (state === suspended) return suspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        state = result
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                val subscription = state as SubscriptionState
                val owner: UpgradeOwner? = pending.payment.owner
                // A null owner and a non-matching owner both skip the upgrade.
                if (owner != null && owner.matches(subscription)) {
                    val controller = (second as ControllerProvider).invoke() as UpgradeController
                    val applicationContext: Context = (third as MainActivity).applicationContext
                    val payment: UpgradeTariffPayment = pending.payment
                    val intent = fourth as Intent
                    val source = pending.source
                    // When the pending upgrade has no source, the controller's configured default
                    // source is passed instead.
                    controller.startUpgrade(
                        applicationContext, payment, intent, source ?: controller.config().defaultSource()
                    )
                }
                return Unit
            }
            // Kind 2 fetches the worker's foreground info, fails with IllegalStateException naming
            // the worker class if it is null, and otherwise runs an IndexedRunnable on the
            // updater's serial executor and awaits that future.
            2 -> {
                val className = (second as WorkSpecInfo).workerClassName
                val worker = first as BackgroundWorker
                val info: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val future = worker.getForegroundInfoAsync()
                        label = 1
                        info = WorkerFutures.await(future, worker, this)
                        if (info === suspended) return suspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        info = result
                    }
                    // Resumed after the final await; its value is the block's result, returned
                    // unchanged.
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                val foregroundInfo = info as ForegroundDetails?
                if (foregroundInfo == null) {
                    // The message is built from three parts, for example a worker class named Sync
                    // yields text with Sync between the parentheses.
                    throw IllegalStateException(
                        StringConcat.concat3(
                            "Worker was marked important (", className, ") but did not provide ForegroundInfo"
                        )
                    )
                }
                val tag = WorkForegroundLog.TAG
                WorkLogger.get().debug(tag, "Updating notification for $className")
                val updater = third as ForegroundUpdater
                val context = fourth as Context
                val id: UUID = worker.getId()
                // The task is submitted through the updater's serial executor, so it runs in order
                // with other work on that executor.
                val executor = updater.taskExecutor.serialExecutor
                val task = IndexedRunnable(10, updater, id, foregroundInfo, context)
                val future = FutureBuilders.fromTask(NamedTask(executor, "setForegroundAsync", task, 11))
                // The await is returned directly, so a suspension returns the sentinel and label 2
                // later returns the awaited value.
                label = 2
                return FutureAwaits.await(future, this)
            }
            // Kinds 3, 4, 6 and 8 to 14 have this shape: a collector block is built and passed to
            // repeatOnLifecycle with STARTED, and only the host type and block type differ.
            3 -> return repeatWhileStarted(result) {
                LifecycleRepeat.repeatOnLifecycle(
                    first as npi.spay.c5, LifecycleState.STARTED,
                    npi.spay.el(second as FlowWrapper, null, third as npi.spay.iy, fourth as Context, 3), this
                )
            }
            4 -> return repeatWhileStarted(result) {
                LifecycleRepeat.repeatOnLifecycle(
                    first as npi.spay.wi, LifecycleState.STARTED,
                    npi.spay.hb(second as StateSource, null, third as npi.spay.fx, fourth as npi.spay.wi), this
                )
            }
            // Kind 5 lets hooks.b produce the request, proceeds the chain with it, then awaits
            // hooks.c on the response; the response is returned in every path and the value from
            // hooks.c is discarded.
            5 -> {
                val hooks = third as npi.spay.g9
                val chain = second as Interceptor.Chain
                val prepared: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val request = chain.request()
                        label = 1
                        // hooks.b may suspend; the request it returns at label 1 replaces the
                        // chain's original request.
                        prepared = hooks.b(request, this)
                        if (prepared === suspended) return suspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        prepared = result
                    }
                    2 -> {
                        val response = first as Response
                        ResultChecks.throwOnFailure(result)
                        return response
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                val request = prepared as Request
                npi.spay.du.f(request)
                val response = chain.proceed(request)
                npi.spay.du.g(response)
                // The response is parked in first before hooks.c, because a suspended hooks.c
                // resumes at label 2 and returns it from there.
                first = response
                label = 2
                if (hooks.c(response, this) !== suspended) return response
                return suspended
            }
            6 -> return repeatWhileStarted(result) {
                LifecycleRepeat.repeatOnLifecycle(
                    first as npi.spay.tn, LifecycleState.STARTED,
                    npi.spay.vk(second as FlowWrapper, null, third as npi.spay.ul, fourth as npi.spay.tn), this
                )
            }
            // Kind 7 returns a mutable copy of the editor: a non-null value is set under key, and
            // a null value instead runs updateData on the store handle with an u0 built from the
            // key, then returns the unchanged copy.
            7 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val editor = (fourth as PreferencesEditor).toMutable()
                        val value = first as String?
                        val storage = second as npi.spay.ss
                        val key = third as PreferenceKey
                        if (value == null) {
                            // The copy is saved in fourth so label 1 can still return it after
                            // updateData resumes.
                            fourth = editor
                            label = 1
                            val context = storage.b
                            val updated = (npi.spay.fp.b.getValue(context, npi.spay.fp.a[0]) as DataStoreHandle)
                                .updateData(npi.spay.u0(key, null, 0), this)
                            // The nested test reduces to whether updateData returned the sentinel;
                            // any other result becomes Unit and is not used.
                            if ((if (updated !== suspended) Unit else updated) === suspended) return suspended
                        } else {
                            editor.set(key, value)
                        }
                        return editor
                    }
                    // Resumed after updateData; the editor saved before suspending is the result.
                    1 -> {
                        val editor = fourth as PreferencesEditor
                        ResultChecks.throwOnFailure(result)
                        return editor
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
            }
            8 -> return repeatWhileStarted(result) {
                LifecycleRepeat.repeatOnLifecycle(
                    first as npi.spay.p2, LifecycleState.STARTED,
                    npi.spay.el(second as StateSource, null, third as npi.spay.tl, fourth as npi.spay.p2), this
                )
            }
            9 -> return repeatWhileStarted(result) {
                LifecycleRepeat.repeatOnLifecycle(
                    first as npi.spay.i3, LifecycleState.STARTED,
                    npi.spay.el(second as FlowWrapper, null, third as npi.spay.oz, fourth as Context, 16), this
                )
            }
            10 -> return repeatWhileStarted(result) {
                LifecycleRepeat.repeatOnLifecycle(
                    first as npi.spay.e7, LifecycleState.STARTED,
                    npi.spay.el(second as FlowWrapper, null, third as npi.spay.e7, fourth as Context, 21), this
                )
            }
            11 -> return repeatWhileStarted(result) {
                LifecycleRepeat.repeatOnLifecycle(
                    first as npi.spay.j2, LifecycleState.STARTED,
                    npi.spay.el(second as npi.spay.za, null, third as npi.spay.rn, fourth as Context, 23), this
                )
            }
            12 -> return repeatWhileStarted(result) {
                LifecycleRepeat.repeatOnLifecycle(
                    first as npi.spay.la, LifecycleState.STARTED,
                    CollectStateBlock(second as FlowWrapper, null, third as npi.spay.f7, fourth as Context, 10), this
                )
            }
            13 -> return repeatWhileStarted(result) {
                LifecycleRepeat.repeatOnLifecycle(
                    first as npi.spay.wi, LifecycleState.STARTED,
                    CollectStateBlock(second as npi.spay.n, null, third as npi.spay.wi, fourth as npi.spay.fx, 13), this
                )
            }
            14 -> return repeatWhileStarted(result) {
                LifecycleRepeat.repeatOnLifecycle(
                    first as npi.spay.d1, LifecycleState.STARTED,
                    npi.spay.o(second as FlowWrapper, null, third as npi.spay.cw, fourth as npi.spay.d1), this
                )
            }
            // Kind 15 awaits app.a with the callback and writes the value into the shared
            // ObjectRef, returning Unit, so callers read the outcome from the ref rather than the
            // return value.
            15 -> {
                val ref: Ref.ObjectRef<Any?>
                val value: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        ref = second as Ref.ObjectRef<Any?>
                        val app = third as SPaySdkApp
                        val callback = fourth as Function1<Any?, Any?>
                        // The ref is copied to first before suspending; label 1 reads it from
                        // there.
                        first = ref
                        label = 1
                        value = app.a(callback, this)
                        if (value === suspended) return suspended
                    }
                    1 -> {
                        ref = first as Ref.ObjectRef<Any?>
                        ResultChecks.throwOnFailure(result)
                        value = result
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                ref.element = value
                return Unit
            }
            // Kind 16 mirrors kind 7 with two differences: the editor is used as given rather than
            // copied, and the block returns Unit instead of the editor.
            16 -> {
                val key = third as PreferenceKey
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val editor = fourth as PreferencesEditor
                        val value = first as String?
                        if (value == null) {
                            val repository = second as npi.spay.ea
                            label = 1
                            val holder = repository.c.value as npi.spay.dt
                            val removal = npi.spay.u0(key, null, 1)
                            val context = holder.a
                            // A null value triggers DataStoreEdits.edit with an u0 built from the
                            // key, and the editor is left untouched.
                            var edited: Any? = DataStoreEdits.edit(
                                npi.spay.gm.c.getValue(context, npi.spay.gm.a[0]) as DataStoreHandle, removal, this
                            )
                            // Any non-sentinel result is coerced to Unit, so only the sentinel
                            // check on the next line matters.
                            if (edited !== suspended) {
                                edited = Unit
                            }
                            if ((if (edited !== suspended) Unit else edited) === suspended) return suspended
                        } else {
                            editor.set(key, value)
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            // Kind 17 reads the request before locking, then, with the host mutex held, invokes
            // the handler's a with the handler itself and calls s3.G on the request.
            17 -> {
                val request = second as ru.fp.sdk.corext.r7
                return runExclusive(result) {
                    val handler = (third as ru.fp.sdk.corext.fh).a_4.h as ru.fp.sdk.corext.m9
                    handler.a.invoke(handler)
                    ru.fp.sdk.corext.s3.G(request)
                }
            }
            // Kinds 18 to 20 and 22 to 25 have their own helpers, which keep the same label
            // protocol on this instance.
            18 -> return applyToken(result)
            19 -> return applyCode(result)
            20 -> return runUpload(result)
            // Kind 21 runs QueryBlock on the readable database through withContext on the IO
            // dispatcher and returns whatever that yields, or the sentinel if it suspends.
            21 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val database = (first as ru.fp.sdk.corext.tn).getReadableDatabase()
                        val query = second as String
                        val args = third as Array<String>
                        val mapper = fourth as Function1<*, *>
                        label = 1
                        val block = QueryBlock(database, query, args, mapper, null)
                        return ContextSwitch.withContext(DispatcherPool.io, block, this)
                    }
                    // Resumed after withContext; the query result is returned unchanged.
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
            }
            22 -> return runSync(result)
            23 -> return applyRefresh(result)
            24 -> return applySession(result)
            25 -> return applyToggle(result)
            // Kind 26 acts on the token result in fourth: the i variant sends a message built from
            // its a to the effect sink and may suspend, the j variant finishes the activity, and
            // any other subtype throws NoWhenBranchMatchedException.
            26 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val tokenResult = fourth as ru.evtatia.sdk.auth.auxToken.k
                        if (tokenResult is ru.evtatia.sdk.auth.auxToken.i) {
                            val effects = first as AuthEffectSink
                            val message = (second as ru.evtatia.sdk.auth.utils.h).b(tokenResult.a)
                            label = 1
                            if (ru.evtatia.sdk.auth.qrAuth.success.presentation.a.d(effects, message, this) === suspended) {
                                return suspended
                            }
                        } else {
                            if (tokenResult !is ru.evtatia.sdk.auth.auxToken.j) {
                                throw NoWhenBranchMatchedException()
                            }
                            // A null activity means the j variant is dropped without any effect.
                            val activity = third as Activity?
                            if (activity != null) {
                                // -1 is Activity.RESULT_OK; the token's a goes into the result
                                // intent under the auxToken extra before the activity finishes.
                                activity.setResult(-1, Intent().putExtra("auxToken", tokenResult.a))
                                activity.finish()
                            }
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            else -> {
                // Kind 27 sends one EventRequest keyed by the payment's a, with one Event of the
                // captured type per item in the payment's b, and returns Unit whether or not the
                // send works.
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val service = first as ru.evtatia.sdk.kassa.payments.payment.successPayment.impl.f
                        val payment = second as ru.evtatia.sdk.kassa.payments.model.d
                        val type = third as EventType
                        try {
                            val api = service.a
                            val id = payment.a
                            // The cast requires the payment's b to be an ArrayList; an empty list
                            // still produces a request with no events.
                            val items = payment.b as ArrayList<ru.evtatia.sdk.kassa.payments.model.j>
                            val events = items.map { item -> Event(type, item.a, null, null) }
                            val request = EventRequest(id, events)
                            label = 1
                            if (api.a(request, this) === suspended) return suspended
                        } catch (e: Throwable) {
                            // Sending the events is best effort; failures are ignored.
                        }
                    }
                    // Resumed after the send; a failure delivered here is swallowed just like one
                    // raised before suspending.
                    1 -> {
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            // Sending the events is best effort; failures are ignored.
                        }
                    }
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
        }
    }

    /** Runs a block with [LifecycleRepeat.repeatOnLifecycle] while the host is at least started. */
    private fun repeatWhileStarted(result: Any?, start: () -> Any?): Any? {
        // Two-label machine shared by the lifecycle kinds: label 0 calls start once and suspends
        // if it did, label 1 only rethrows a failure, and both end with Unit. The casts inside
        // start run only at label 0.
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                label = 1
                if (start() === suspended) return suspended
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> throw IllegalStateException(RESUME_ERROR)
        }
        return Unit
    }

    /**
     * Runs [action] while holding the host's mutex; returns true on success,
     * null on failure after reporting it.
     */
    private fun runExclusive(result: Any?, action: () -> Unit): Any? {
        // The mutex comes from the host in first and is parked in fourth across the lock's
        // suspension; the actions themselves read second and third.
        val host = first as ru.fp.sdk.corext.fh
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val outcome: Any? = run {
            val mutex: SuspendMutex
            when (label) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    try {
                        val lock = host.f
                        mutex = lock
                        fourth = mutex
                        label = 1
                        // If lock suspends, resumption enters at label 1, where result is the lock
                        // outcome.
                        if (lock.lock(this) === suspended) return suspended
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        // A failed lock skips the action and the unlock, because the mutex was
                        // never acquired.
                        return@run OutcomeFailure(e)
                    }
                }
                1 -> {
                    mutex = fourth as SuspendMutex
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        return@run OutcomeFailure(e)
                    }
                }
                else -> throw IllegalStateException(RESUME_ERROR)
            }
            try {
                try {
                    // The finally releases the mutex even when the action throws, and the unlock
                    // happens before the outcome is wrapped.
                    action()
                } finally {
                    mutex.unlock(null)
                }
                true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                OutcomeFailure(e)
            }
        }
        // For example, an action that throws IllegalStateException unlocks, yields OutcomeFailure,
        // is reported here, and the method returns null.
        val error = Outcome.exceptionOf(outcome)
        if (error != null) {
            reportFailure(error)
        }
        return if (outcome is OutcomeFailure) null else outcome
    }

    /**
     * Decodes a tag and a message from the byte tables, then passes them with the error and level
     * 8 to tc.e.
     */
    private fun reportFailure(error: Throwable) {
        // Encoded texts: bytes are taken at positions spaced by the step lists.
        val tagBytes = byteArrayOf(
            73, 28, -113, -25, 110, -22, -19, -45, 116, -35, 36, 101, 121, -49, 95, 64, 110, 53, -80, -70,
            -83, 116, 106, 103, 72, -110, -52, -38, -127, 101, 93, 75, 108, -115, 0, 112, -121, 96, 40, 115,
            101, -47, 64, 1, -78, 114, 123, 87, -73, 12
        )
        val tagSteps = listOf(3, 3, 2, 4, 4, 2, 4, 2, 2, 4, 4, 4)
        val tagCollected = ArrayList<Byte>()
        var tagIndex = 0
        var tagStep = 0
        // Each pass takes one byte with ByteCollector.addNext, continues from the index it
        // returns, then adds the next step while steps remain; the bound 50 equals the array
        // length.
        while (tagIndex < 50) {
            tagIndex = ByteCollector.addNext(tagBytes[tagIndex], tagCollected, tagIndex, 1)
            if (tagStep < tagSteps.size) {
                tagIndex += tagSteps[tagStep]
                tagStep++
            }
        }
        val tag = String(tagCollected.toByteArray(), Charsets.UTF_8)
        val messageBytes = byteArrayOf(
            69, 25, -66, 114, 41, 35, -50, -43, 114, -25, -112, 93, -110, 111, -35, -16, 113, 114, -120,
            69, 32, 68, 18, -59, 119, -3, 112, -74, 104, 39, -32, -92, 105, 68, 29, 1, 108, 75, -63, -9, 101,
            -72, 17, 32, -60, 13, 32, 102, 112, -73, 31, -84, 114, -48, -115, 15, 111, 119, -126, -123, 99, -19,
            -5, -69, 69, 101, 25, 91, 98, 115, 114, -117, -79, 115, -2, 15, -110, 53, 105, 16, -77, 33, -51,
            110, -88, 110, 103, -9, 44, 23, 32, 105, 110, 116, 101, 110, 116
        )
        val messageSteps = listOf(2, 4, 4, 3, 2, 3, 3, 3, 3, 3, 2, 4, 3, 3, 3, 4, 3, 3, 4, 4, 2, 3)
        val messageCollected = ArrayList<Byte>()
        var messageStep = 0
        var messageIndex = 0
        // Same walk as the tag with its own steps; the bound 97 equals the message array length.
        while (messageIndex < 97) {
            messageIndex = ByteCollector.addNext(messageBytes[messageIndex], messageCollected, messageIndex, 1)
            if (messageStep < messageSteps.size) {
                messageIndex += messageSteps[messageStep]
                messageStep++
            }
        }
        ru.fp.sdk.corext.tc.e(8, tag, String(messageCollected.toByteArray(), Charsets.UTF_8), error)
    }

    /** Collects every byte followed by the given step, then reads the result as UTF-8. */
    private fun decode(bytes: ByteArray, steps: List<Int>): String {
        // Worked example: seven bytes with steps [1, 2] collect positions 0, 2, 5 and 6, since
        // each step is added after the usual increment and later positions are taken one by one.
        val collected = ArrayList<Byte>()
        var index = 0
        var step = 0
        while (index < bytes.size) {
            collected.add(bytes[index])
            index++
            if (step < steps.size) {
                index += steps[step]
                step++
            }
        }
        return String(collected.toByteArray(), Charsets.UTF_8)
    }

    /**
     * Kind 18 runs under the host mutex: the request's a is wrapped in an hb update, applied to
     * the host's d through d7.M with an UpdateReducer, and the request is passed to s3.G.
     */
    private fun applyToken(result: Any?): Any? {
        val request = second as ru.fp.sdk.corext.t2
        return runExclusive(result) {
            val token = request.a
            val update = ru.fp.sdk.corext.hb(token)
            ru.fp.sdk.corext.d7.M((third as ru.fp.sdk.corext.fh).d, UpdateReducer(update, 24))
            ru.fp.sdk.corext.s3.G(request)
        }
    }

    /**
     * Kind 19 follows the same path as kind 18, but wraps the request's a in a b7 update and uses
     * a different reducer number.
     */
    private fun applyCode(result: Any?): Any? {
        val request = second as ru.fp.sdk.corext.b2
        return runExclusive(result) {
            val code = request.a
            val update = ru.fp.sdk.corext.b7(code)
            ru.fp.sdk.corext.d7.M((third as ru.fp.sdk.corext.fh).d, UpdateReducer(update, 22))
            ru.fp.sdk.corext.s3.G(request)
        }
    }

    /**
     * Kind 20 holds the uploader's mutex for the whole upload pass. Slots keep the mutex in first,
     * the uploader in second and the batch in third, so each label can rebuild its locals after a
     * suspension. Every exit except a suspension return unlocks the mutex.
     */
    private fun runUpload(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val uploader: ru.fp.sdk.corext.yf
        val mutex: SuspendMutex
        var batch: ru.fp.sdk.corext.ko? = null
        var pending: Any? = null
        // Which part runs next: 1..8 follow the suspension with that label, 9 sends the batch,
        // 10 schedules the retry block.
        var step: Int
        // Labels 1 to 8 resume into the step of the same number; pending carries the resumed
        // result into that step.
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                uploader = fourth as ru.fp.sdk.corext.yf
                val lock = uploader.k as SuspendMutexImpl
                mutex = lock
                first = mutex
                second = uploader
                label = 1
                // A lock that does not suspend falls straight into step 1.
                if (lock.lock(this) === suspended) return suspended
                step = 1
            }
            1 -> {
                uploader = second as ru.fp.sdk.corext.yf
                mutex = first as SuspendMutex
                ResultChecks.throwOnFailure(result)
                step = 1
            }
            in 2..8 -> {
                // Only steps 5 and 6 need the batch; other labels leave it null.
                if (label == 5 || label == 6) {
                    batch = third as ru.fp.sdk.corext.ko
                }
                uploader = second as ru.fp.sdk.corext.yf
                mutex = first as SuspendMutex
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: Throwable) {
                    // A failed resume unlocks before rethrowing, because the main try below is not
                    // reached.
                    mutex.unlock(null)
                    throw e
                }
                pending = result
                step = label
            }
            else -> throw IllegalStateException(RESUME_ERROR)
        }
        try {
            // The loop runs steps 1 to 4 in order, jumps to 9 to send, continues through 5 and 6,
            // then takes 7 and 8 on acceptance or goes straight to 10 on rejection.
            loop@ while (true) {
                when (step) {
                    1 -> {
                        val jobCell = uploader.n as StateCell
                        // Cancels any job in the n cell and retries until it swaps the exact value
                        // it read for null, so a job stored concurrently is also cancelled.
                        do {
                            val current = jobCell.value
                            val job = current as JobHandle?
                            if (job != null) {
                                JobHandle.cancelJob(job)
                            }
                        } while (!jobCell.compareAndSet(current, null))
                        first = mutex
                        second = uploader
                        label = 2
                        // The uploader's a runs before the readiness wait in step 2.
                        if (ru.fp.sdk.corext.yf.a(uploader, this) === suspended) return suspended
                        step = 2
                    }
                    2 -> {
                        val readyCell = uploader.l_2 as StateCell
                        first = mutex
                        second = uploader
                        label = 3
                        if (ru.fp.sdk.corext.s3.b(readyCell, this) === suspended) return suspended
                        step = 3
                    }
                    3 -> {
                        // A batch kept from an earlier rejected send is retried before storage is
                        // asked for a new one.
                        batch = (uploader.m as StateCell).value as ru.fp.sdk.corext.ko?
                        if (batch != null) {
                            step = 9
                            continue@loop
                        }
                        val storage = uploader.b as ru.fp.sdk.corext.zd
                        first = mutex
                        second = uploader
                        label = 4
                        pending = storage.f(this)
                        if (pending === suspended) return suspended
                        step = 4
                    }
                    4 -> {
                        batch = pending as ru.fp.sdk.corext.ko?
                        if (batch == null) break@loop
                        step = 9
                    }
                    9 -> {
                        val current = batch!!
                        val endpoint = uploader.e as ru.fp.sdk.corext.em
                        val url = endpoint.a()
                        // The proxy comes from the endpoint's selector for this url, and stays
                        // null when no selector is set.
                        val selector: ProxySelector? = ((endpoint.b as StateCell).value as ru.fp.sdk.corext.z2).n
                        val proxy: Proxy? = if (selector != null) {
                            ru.fp.sdk.corext.s3.i(selector, url)
                        } else {
                            null
                        }
                        val payload = current.a
                        val headers = (uploader.g as ru.fp.sdk.corext.s1).c()
                        val settings = uploader.h as HttpSettings
                        val onSuccess = ru.fp.sdk.corext.e1(uploader, 1)
                        val onFailure = ru.fp.sdk.corext.e1(uploader, 0)
                        first = mutex
                        second = uploader
                        third = current
                        label = 5
                        // s3.c takes the url, payload, proxy, headers, settings and two e1
                        // callbacks built with flags 1 and 0; its response goes to step 5.
                        pending = ru.fp.sdk.corext.s3.c(url, payload, proxy, headers, onSuccess, settings, onFailure, this)
                        if (pending === suspended) return suspended
                        step = 5
                    }
                    5 -> {
                        val response = pending as ru.fp.sdk.corext.z8
                        first = mutex
                        second = uploader
                        third = batch
                        label = 6
                        // The uploader's b inspects the response and yields the Boolean read in
                        // step 6.
                        pending = ru.fp.sdk.corext.yf.b(uploader, response, this)
                        if (pending === suspended) return suspended
                        step = 6
                    }
                    6 -> {
                        val accepted = pending as Boolean
                        val lastAttempt = uploader.p as StateCell
                        val retryDelay = uploader.o as StateCell
                        val pendingBatch = uploader.m as StateCell
                        // The attempt time is recorded before branching, so accepted and rejected
                        // sends both update it.
                        lastAttempt.setCurrent(System.currentTimeMillis())
                        if (accepted) {
                            val storage = uploader.b as ru.fp.sdk.corext.zd
                            val ids = batch!!.b
                            first = mutex
                            second = uploader
                            // third is cleared since steps 7 and 8 do not use the batch.
                            third = null
                            label = 7
                            if (storage.c(ids, this) === suspended) return suspended
                            step = 7
                        } else {
                            // A rejected batch is kept in the m cell only if none is there, so the
                            // next pass retries it first.
                            if (pendingBatch.value == null) {
                                pendingBatch.setCurrent(batch)
                            }
                            // The retry delay triples and then goes through Backoff.clamp; for
                            // example a stored 10000 becomes clamp(30000), which is also what the
                            // log line shows.
                            val delay = Backoff.clamp((retryDelay.value as Number).toLong() * 3L)
                            retryDelay.setCurrent(delay)
                            val logger = uploader.i as LogSink
                            val builder = StringBuilder()
                            val bytes = byteArrayOf(
                                115, 55, 114, 105, 101, 59, -104, 75, 83, 110,
                                80, -40, 100, 3, 85, 102, 35, 105, -69, -85,
                                35, 110, 65, -64, 103, 85, -72, 32, 105, -96,
                                108, 117, 38, 111, -27, 66, 25, 103, 68, 28,
                                -101, 16, 115, -84, -72, 32, 96, 48, -117, 92,
                                111, -87, -93, 118, -51, -55, 101, -77, -43, -5,
                                119, 114, 95, -10, 89, 32, -55, -103, 8, 73,
                                -28, 85, 110, 121, 49, -48, -116, 116, 123, -99,
                                101, 87, -49, 114, 110, 101, 116, 32, 70, 65,
                                73, 76, 69, 68, 44, 32, 114, 101, 116, 114,
                                121, 32, 105, 110, 32
                            )
                            val steps = listOf(3, 4, 2, 4, 3, 2, 2, 2, 2, 3, 4, 2, 4, 2, 2, 4, 3, 3, 2, 4, 2, 2)
                            logger.invoke(builder.append(decode(bytes, steps)).append(delay).toString())
                            // Rejection skips steps 7 and 8 and goes straight to scheduling the
                            // retry block.
                            step = 10
                        }
                    }
                    // Acceptance clears the kept batch, logs, and then awaits storage.h, whose
                    // Boolean picks the branch in step 8.
                    7 -> {
                        (uploader.m as StateCell).setCurrent(null)
                        val logger = uploader.i as LogSink
                        val bytes = byteArrayOf(
                            115, -14, 90, 101, -6, -77, 125, 18, 110, 94,
                            107, 29, 99, 100, -50, 67, 105, -39, 44, -55,
                            110, 59, 57, 67, 103, -95, 48, 29, 32, 58,
                            -114, -99, 108, -119, 75, -75, 23, 111, 71, 20,
                            103, 5, 57, 77, 115, 81, 46, 27, -38, 32,
                            -110, -76, -110, 102, 118, -15, 74, 114, -69, 58,
                            -23, 99, 111, 114, -112, -106, 109, -123, -70, 53,
                            115, 32, 71, -52, 6, -97, 68, -33, -27, 73,
                            -93, 30, 83, -96, 116, -66, -1, 75, -111, 75,
                            32, -10, -30, -90, 16, 111, 32, 1, 118, 12,
                            -4, 101, 120, -67, 114, -118, -91, 32, 125, 39,
                            -32, -26, 73, -116, -7, -125, 78, 8, 61, -107,
                            69, -55, -80, 84, -73, -34, 32, -59, -92, -92,
                            -103, 79, -41, 81, 43, 53, 75, -82, -13, 60
                        )
                        val steps = listOf(
                            2, 4, 4, 2, 3, 3, 3, 3, 4, 2, 3, 4, 3, 3, 4, 3, 4, 4, 2, 2,
                            4, 2, 4, 2, 2, 2, 2, 4, 3, 3, 2, 2, 4, 4, 3
                        )
                        logger.invoke(decode(bytes, steps))
                        val storage = uploader.b as ru.fp.sdk.corext.zd
                        first = mutex
                        second = uploader
                        label = 8
                        pending = storage.h(this)
                        if (pending === suspended) return suspended
                        step = 8
                    }
                    8 -> {
                        // A false result logs, stores yf.g(uploader) in the n cell that step 1 of
                        // a later pass cancels, and ends without a retry block. A true result
                        // resets the delay to 60000, so the next rejection stores clamp(180000).
                        if (!(pending as Boolean)) {
                            val logger = uploader.i as LogSink
                            val builder = StringBuilder()
                            val bytes = byteArrayOf(
                                110, 58, -96, -93, 10, 111, 48, 76, 93, 32,
                                -54, -6, 68, 41, -97, -72, -4, 73, -21, 44,
                                61, 38, 83, 29, -37, -35, -19, 75, -29, 50,
                                -91, 32, -34, -2, 109, -123, 40, 101, -127, 57,
                                87, 115, -46, -46, -15, 65, 115, -4, -9, 70,
                                67, 97, -41, 77, 103, 7, 84, -108, 101, 72,
                                -48, 115, 30, -118, -124, 44, -25, -70, 77, 32,
                                89, 55, 115, -81, -11, 101, -9, 120, 57, 110,
                                -121, -58, 100, 31, 118, 97, 32, -95, -87, -58,
                                6, 99, -38, -3, -110, 111, -121, -116, 106, -61,
                                110, 85, 111, 116, -81, 73, 114, -22, 28, -36,
                                98, 111, 71, 72, 108, 73, -52, 64, 68, 32,
                                -103, -25, 109, -46, -7, 95, 101, -54, 0, 24,
                                69, 115, -6, 31, 103, 115, -76, 23, 121, -17,
                                97, -75, -51, -32, 103, -33, 80, -55, 59, 101,
                                -101, -47, -54, 32, 44, 13, 1, 105, -89, -59,
                                -72, 110, -79, -50, 114, -51, 32, -120, -127
                            )
                            val steps = listOf(
                                4, 3, 2, 4, 4, 4, 3, 2, 2, 3, 4, 4, 2, 3, 2, 3, 3, 2, 2, 3,
                                2, 3, 4, 3, 4, 2, 2, 4, 2, 4, 2, 3, 4, 3, 4, 3, 4, 3, 3, 3,
                                4, 2
                            )
                            logger.invoke(builder.append(decode(bytes, steps)).append(30L).toString())
                            (uploader.n as StateCell).setCurrent(ru.fp.sdk.corext.yf.g(uploader))
                            break@loop
                        }
                        (uploader.o as StateCell).setCurrent(60000L)
                        val logger = uploader.i as LogSink
                        val builder = StringBuilder()
                        val bytes = byteArrayOf(
                            114, -124, -36, 54, -112, 101, 117, -108, 116, 66,
                            74, -21, 114, 107, -80, 116, 121, 52, 67, -85,
                            -15, 32, -68, -90, 109, 105, -100, -61, 110, 70,
                            34, -89, 32, 122, 21, 60
                        )
                        val steps = listOf(4, 2, 3, 3, 4, 3, 2, 3, 3)
                        val message = builder.append(decode(bytes, steps)).append("30000")
                        val tailBytes = byteArrayOf(32, 4, -122, -127, 109, 46, 105, -17, 115, -78, 60, -80, 1)
                        val tailSteps = listOf(3, 3, 4)
                        logger.invoke(message.append(decode(tailBytes, tailSteps)).toString())
                        step = 10
                    }
                    // Kind 20 ends by handing a new RetryBlock for this uploader to the a of the
                    // uploader's a_4, after which the mutex is released.
                    10 -> {
                        (uploader.a_4 as ru.fp.sdk.corext.f).a(RetryBlock(uploader, null, 17))
                        break@loop
                    }
                }
            }
        } catch (e: Throwable) {
            // Any exception in a step unlocks and rethrows; a suspension return skips this,
            // leaving the lock for the resumed pass.
            mutex.unlock(null)
            throw e
        }
        mutex.unlock(null)
        return Unit
    }

    /**
     * Kind 22 loads a record on the IO dispatcher under the manager's mutex. If the record exists
     * it loads the records for its f, enqueues a snapshot and updates the version cell, and after
     * unlocking it submits two rj tasks. A missing record ends with only the unlock.
     */
    private fun runSync(result: Any?): Any? {
        val manager = fourth as ru.fp.sdk.corext.i6
        val tasks = manager.a
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val lock: SuspendMutex
        val owner: ru.fp.sdk.corext.i6
        var record: ru.fp.sdk.corext.qe? = null
        var pending: Any? = null
        var step: Int
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val mutex = manager.g
                lock = mutex
                // The lock goes to first and the manager to second before locking, so label 1 can
                // restore both.
                first = lock
                second = manager
                label = 1
                if (mutex.lock(this) === suspended) return suspended
                owner = manager
                step = 1
            }
            1 -> {
                owner = second as ru.fp.sdk.corext.i6
                lock = first as SuspendMutex
                ResultChecks.throwOnFailure(result)
                step = 1
            }
            // Resumed after the record load; pending holds the possibly null record for step 2.
            2 -> {
                owner = second as ru.fp.sdk.corext.i6
                lock = first as SuspendMutex
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: Throwable) {
                    lock.unlock(null)
                    throw e
                }
                pending = result
                step = 2
            }
            // Resumed after the records query; the record parked in third is restored for the
            // final step.
            3 -> {
                record = third as ru.fp.sdk.corext.qe
                owner = second as ru.fp.sdk.corext.i6
                lock = first as SuspendMutex
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: Throwable) {
                    lock.unlock(null)
                    throw e
                }
                pending = result
                step = 3
            }
            else -> throw IllegalStateException(RESUME_ERROR)
        }
        // True when a record was loaded and queued; false when there was nothing to sync.
        val synced: Boolean = try {
            run {
                if (step == 1) {
                    first = lock
                    second = owner
                    label = 2
                    // LoadBlock runs on the IO dispatcher; its result becomes the record tested in
                    // step 2.
                    pending = ContextSwitch.withContext(DispatcherPool.io, LoadBlock(2, 28, null), this)
                    if (pending === suspended) return suspended
                    step = 2
                }
                if (step == 2) {
                    // A null record makes synced false, skipping the query, the enqueue and the
                    // follow-up tasks.
                    val loaded = pending as ru.fp.sdk.corext.qe? ?: return@run false
                    record = loaded
                    val version = loaded.f
                    first = lock
                    second = owner
                    // The record is parked in third so that a suspended query can still build the
                    // snapshot at label 3.
                    third = loaded
                    label = 3
                    // The query is keyed by the record's f, which is also written to the version
                    // cell afterwards.
                    pending = ContextSwitch.withContext(DispatcherPool.io, RecordsQueryBlock(version, null), this)
                    if (pending === suspended) return suspended
                }
                val current = record!!
                val records = pending as List<Any?>
                val snapshot = ru.fp.sdk.corext.rh(current, records)
                val queue = owner.d
                // The snapshot is handed to the queue's e through z7.f inside a QueueBlock, with
                // the given flags and 15.
                ru.fp.sdk.corext.z7.f(
                    queue.e, false, false, false, false, true, QueueBlock(queue, snapshot, null, 8), 15
                )
                val versionCell = owner.e as StateCell
                // replace is called with null as its first argument and the record's f as its
                // second.
                versionCell.replace(null, current.f)
                true
            }
        } catch (e: Throwable) {
            lock.unlock(null)
            throw e
        }
        lock.unlock(null)
        // Both rj tasks are submitted after unlock, first with 1 and then with 0, so they are not
        // queued while the mutex is held.
        if (synced) {
            tasks.a(ru.fp.sdk.corext.rj(manager, null, 1))
            tasks.a(ru.fp.sdk.corext.rj(manager, null, 0))
        }
        return Unit
    }

    /**
     * Kind 23 invokes the host's b with no arguments under the mutex, then passes the ji request
     * to s3.G.
     */
    private fun applyRefresh(result: Any?): Any? {
        return runExclusive(result) {
            (third as ru.fp.sdk.corext.fh).b.invoke()
            ru.fp.sdk.corext.s3.G(second as ru.fp.sdk.corext.ji)
        }
    }

    /**
     * Kind 24 follows the same path as kinds 18 and 19, with an s4 update built from the request's
     * a.
     */
    private fun applySession(result: Any?): Any? {
        val request = second as ru.fp.sdk.corext.cb
        return runExclusive(result) {
            val session = request.a
            val update = ru.fp.sdk.corext.s4(session)
            ru.fp.sdk.corext.d7.M((third as ru.fp.sdk.corext.fh).d, UpdateReducer(update, 20))
            ru.fp.sdk.corext.s3.G(request)
        }
    }

    /**
     * Kind 25 applies the request's a through a FlagReducer rather than an UpdateReducer, then
     * passes the request to s3.G, all under the host mutex.
     */
    private fun applyToggle(result: Any?): Any? {
        val request = second as ru.fp.sdk.corext.b8
        return runExclusive(result) {
            val enabled = request.a
            ru.fp.sdk.corext.d7.M((third as ru.fp.sdk.corext.fh).d, FlagReducer(enabled, 1))
            ru.fp.sdk.corext.s3.G(request)
        }
    }
}
