/*
 * Runs 30 unrelated suspend bodies through one state machine, with `caseIndex` choosing the body
 * and `label` recording which suspension point a resume should continue from. `receiver` and
 * `argument` carry each body's two inputs, cast back to the expected types on every call. `create`
 * builds a fresh instance bound to a new completion, and `invoke` builds one and immediately runs
 * `invokeSuspend(Unit)` on it. Each body sets `label` before every suspending call and returns the
 * suspended marker when that call suspends. On resume, its `when` on `label` jumps past the
 * finished steps.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.R
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.vk.id.AccessToken
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Intrinsics
import shared.IndexHolder
import spay.sdk.RedirectActivity
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody
import fenbenor.me.presentation.fragments.dialog.authgeneral.SocialAuthMigrationWorker
import fenbenor.me.presentation.fragments.dialog.yandexauth.YandexAuthActivity

/**
 * Several coroutine bodies sharing one class; [caseIndex] selects which body runs.
 */
class SuspendBlock2 : SuspendLambda,
    Function2<Any?, Any?, Any?> {
    /**
     * Resume position of the current body: 0 means not yet started, and each suspending call first
     * stores the value that its resume must land on. A label a body does not expect raises the
     * "call to 'resume' before 'invoke'" IllegalStateException.
     */
    var label = 0
    /**
     * Fixed for the life of an instance; `create` and `invoke` pass the same value on, so a copy
     * always runs the same body.
     */
    val caseIndex: Int
    /**
     * Mutable because cases 3 and 15 also use it to hold a value across a suspension, and clear it
     * to null once it is consumed.
     */
    var receiver: Any? = null
    /**
     * Second input of the body; its type depends on `caseIndex` and is only checked by the casts
     * in `create`, `invoke` and `invokeSuspend`.
     */
    val argument: Any?

    constructor(
        flow: FlowSource?,
        completion: Continuation<*>?,
        argument: Any?,
        caseIndex: Int
    ) : super(
        2,
        completion
    ) {
        // Used by cases 23, 24, 26, 27 and 28, where the receiver is a flow and the argument
        // follows the completion. The arity 2 passed to the superclass matches the Function2
        // interface.
        this.caseIndex = caseIndex
        this.receiver = flow
        this.argument = argument
    }

    /**
     * Leaves `receiver` null. Case 3 never reads it before storing an action there, and `create`
     * fills it for case 15 right after construction.
     */
    constructor(
        argument: Any?,
        completion: Continuation<*>?,
        caseIndex: Int
    ) : super(
        2,
        completion
    ) {
        this.caseIndex = caseIndex
        this.argument = argument
    }

    /**
     * General form used by every case that has both a receiver and an argument, including 6, 25
     * and the final `else` case.
     */
    constructor(
        receiver: Any?,
        argument: Any?,
        completion: Continuation<*>?,
        caseIndex: Int
    ) : super(
        2,
        completion
    ) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Copies this block onto a new completion, keeping the same receiver, argument and case. Only
     * case 15 keeps `value`, storing it as the receiver so the body can emit it. Every other case
     * ignores `value`, and any case number above 28 falls to 29.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): Continuation<*> {
        val caseIndex = this.caseIndex
        val argument = this.argument
        return when (caseIndex) {
            0 -> SuspendBlock2(receiver as SearchInputHolder, argument as SearchInput, completion, 0)
            1 -> SuspendBlock2(receiver as VideoSeriesFragment, argument as RecyclerView, completion, 1)
            2 -> SuspendBlock2(receiver as SessionRepository, argument as SessionData, completion, 2)
            3 -> SuspendBlock2(argument as ConsumerLoop, completion, 3)
            4 -> SuspendBlock2(receiver as ChannelQueue, argument as Function2<*, *, *>, completion, 4)
            5 -> SuspendBlock2(receiver as SnackbarEntry?, argument as AccessibilityTimeouts?, completion, 5)
            6 -> SuspendBlock2(receiver as FlowSource, argument as SendTarget, completion, 6)
            7 -> SuspendBlock2(receiver as Context, argument as MigrationConfig, completion, 7)
            8 -> SuspendBlock2(receiver as PagerOffsetHolder, argument as AnimationParams, completion, 8)
            9 -> SuspendBlock2(receiver as StoryDownloadEngine, argument as String, completion, 9)
            10 -> SuspendBlock2(receiver as SubscriptionPaywallOrAdsFragment, argument as PollAnswerState, completion, 10)
            11 -> SuspendBlock2(receiver as PurchaseViewModel, argument as String, completion, 11)
            12 -> SuspendBlock2(receiver as PendingJob, argument as ReadySignal, completion, 12)
            13 -> SuspendBlock2(receiver as RemoteRepository, argument as RemoteQuery, completion, 13)
            14 -> SuspendBlock2(receiver as SetLoader, argument as Function0<*>, completion, 14)
            15 -> {
                // The input value becomes the receiver here because the second constructor has no
                // receiver parameter.
                val block = SuspendBlock2(argument as ValueCollector, completion, 15)
                block.receiver = value
                block
            }
            16 -> SuspendBlock2(receiver as StartupJob, argument as UpgradeTariffPaywallFragment, completion, 16)
            17 -> SuspendBlock2(receiver as DisplayText, argument as ClipboardWriter, completion, 17)
            18 -> SuspendBlock2(receiver as VkAuthViewModel, argument as AccessToken, completion, 18)
            19 -> SuspendBlock2(receiver as CompositionDriver, argument as View, completion, 19)
            20 -> SuspendBlock2(receiver as YandexAuthActivity, argument as String, completion, 20)
            21 -> SuspendBlock2(receiver as TokenRefreshGate, argument as Function0<*>, completion, 21)
            22 -> SuspendBlock2(receiver as TokenRefreshGate, argument as ConstraintLayout, completion, 22)
            23 -> SuspendBlock2(receiver as MappedFlow, completion, argument as npi.spay.qn, 23)
            24 -> SuspendBlock2(receiver as StateStore, completion, argument as npi.spay.ap, 24)
            25 -> SuspendBlock2(receiver as RedirectActivity, argument as Bundle, completion, 25)
            26 -> SuspendBlock2(receiver as MappedFlow, completion, argument as npi.spay.ap, 26)
            27 -> SuspendBlock2(receiver as StateStore, completion, argument as npi.spay.ew, 27)
            28 -> SuspendBlock2(receiver as MappedFlow, completion, argument as npi.spay.fb, 28)
            else -> SuspendBlock2(receiver as npi.spay.kp, argument as String, completion, 29)
        }
    }

    /**
     * Entry point for the lambda form: `p2` must be the caller's continuation. Cases 0 to 22 go
     * through `create`, so only case 15 sees `p1`. Cases 23 and up rebuild the instance directly
     * and never read `p1`.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val caseIndex = this.caseIndex
        val argument = this.argument
        return when (caseIndex) {
            in 0..22 -> (create(p1, p2 as Continuation<*>) as SuspendBlock2).invokeSuspend(Unit)
            // Same constructor shapes as in `create`, so a block started through `invoke` or
            // through `create` behaves the same.
            23 -> SuspendBlock2(receiver as MappedFlow, p2 as Continuation<*>, argument as npi.spay.qn, 23)
                .invokeSuspend(Unit)
            24 -> SuspendBlock2(receiver as StateStore, p2 as Continuation<*>, argument as npi.spay.ap, 24)
                .invokeSuspend(Unit)
            25 -> SuspendBlock2(receiver as RedirectActivity, argument as Bundle, p2 as Continuation<*>, 25)
                .invokeSuspend(Unit)
            26 -> SuspendBlock2(receiver as MappedFlow, p2 as Continuation<*>, argument as npi.spay.ap, 26)
                .invokeSuspend(Unit)
            27 -> SuspendBlock2(receiver as StateStore, p2 as Continuation<*>, argument as npi.spay.ew, 27)
                .invokeSuspend(Unit)
            28 -> SuspendBlock2(receiver as MappedFlow, p2 as Continuation<*>, argument as npi.spay.fb, 28)
                .invokeSuspend(Unit)
            else -> SuspendBlock2(receiver as npi.spay.kp, argument as String, p2 as Continuation<*>, 29)
                .invokeSuspend(Unit)
        }
    }

    /**
     * Dispatches on `caseIndex`, then on `label`. Each branch either returns the suspended marker,
     * to be called again later with the resumed value in `result`, or finishes with its own return
     * value.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Compared by identity against each suspending call's return value to tell a real
        // suspension from an immediate result.
        val suspended = COROUTINE_SUSPENDED
        when (caseIndex) {
            // Debounce: waits `holder.debounceMillis`, then, only if the input is suppressed,
            // marks the current results content in the UI state.
            0 -> {
                val holder = receiver as SearchInputHolder
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    val delay = holder.debounceMillis
                    label = 1
                    // With label set to 1 first, a resume after the delay skips straight to the
                    // suppression check.
                    if (CoroutineHelpers.delay(delay, this) === suspended) return suspended
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultUtils.throwIfFailed(result)
                }
                // If the input is not suppressed after the wait, the body returns without touching
                // the state.
                if (holder.isSuppressed(argument as SearchInput)) {
                    val stateFlow = holder.uiState
                    var value: Any?
                    var next: SearchUiState
                    // Retries until the compare-and-set wins, so a state written by another thread
                    // between the read and the write is re-read rather than overwritten.
                    do {
                        value = stateFlow.getValue()
                        next = value as SearchUiState
                        val content = next.content as? ResultsContent
                        if (content != null) {
                            // Only a ResultsContent is replaced, by a copy with the same results
                            // and the flag set to true. Any other content is written back
                            // unchanged.
                            next = next.copy(content = ResultsContent(content.results, true))
                        }
                    } while (!stateFlow.compareAndSet(value, next))
                }
                return Unit
            }

            // Waits for the player controller, loads its data, then fills the list and scrolls it.
            // Labels 1 and 2 mark the two suspension points.
            1 -> {
                val recyclerView = argument as RecyclerView
                val fragment = receiver as VideoSeriesFragment

                if (label == 0 || label == 1) {
                    if (label == 0) {
                        ResultUtils.throwIfFailed(result)
                        label = 1
                        // Label 1 resumes inside the shared first branch, so a resume from here
                        // continues into the loading step without waiting again.
                        if (fragment.getPlayerController().awaitReady(this) === suspended) return suspended
                    } else {
                        ResultUtils.throwIfFailed(result)
                    }
                    // Second stage loads the controller's data off the main thread.
                    val controller = fragment.getPlayerController()
                    label = 2
                    if (CoroutineLaunchers.withContext(
                            IoScheduler.INSTANCE,
                            ControllerLoadTask(controller, null),
                            this
                        ) === suspended
                    ) return suspended
                } else if (label == 2) {
                    ResultUtils.throwIfFailed(result)
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Read only after both waits, so the labels, icons and state that go into the
                // adapter are the loaded ones.
                val seasonLabels = fragment.getPlayerController().labels
                val viewState = fragment.getPlayerController()
                val icons = fragment.getPlayerController().icons
                val activity: FragmentActivity = fragment.requireActivity()

                recyclerView.setAdapter(
                    SeriesAdapter(
                        icons,
                        seasonLabels,
                        viewState,
                        activity,
                        fragment.seriesParams.title
                    )
                )
                // Scrolls after the adapter is set so the position refers to the new items.
                recyclerView.scrollToPosition(fragment.currentPosition)
                return Unit
            }

            // Writes session data through the data store. Only if that write fails does the body
            // fall back to starting a fresh session and notifying subscribers.
            2 -> {
                val session = argument as SessionData
                val caller = receiver as SessionRepository
                // Collects an exception thrown either by the call itself or by the resumed result,
                // so both paths reach the same fallback below.
                var failure: Exception? = null
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    try {
                        val dataStore = caller.dataStore
                        val update = SessionUpdateBlock(caller, null, 1)
                        label = 1
                        // A successful write leaves `failure` null, and the body returns Unit
                        // without generating a session.
                        if (dataStore.updateData(update, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Exception) {
                        failure = e
                    }
                } else if (label == 1) {
                    try {
                        ResultUtils.throwIfFailed(result)
                    } catch (e2: Exception) {
                        failure = e2
                    }
                } else if (label == 2) {
                    ResultUtils.throwIfFailed(result)
                    return Unit
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Label 2 never reaches here: it returns at its own branch once notification
                // completes.
                if (failure != null) {
                    Log.d(
                        "FirebaseSessions",
                        "App foregrounded, failed to update data. Message: " + failure.message
                    )
                    // Even after a failure, a new session is created only when the repository
                    // decides the old one should be replaced.
                    if (caller.shouldStartNewSession(session)) {
                        val details = caller.sessionGenerator.generateNewSession(session.sessionDetails)
                        // Keeps the old session data but swaps in the new session details before
                        // publishing.
                        caller.localSessionData = SessionData.copy(session, details, null, null, 4)
                        val publisher = caller.publisher
                        // Publishing is launched in a separate scope on the publisher's background
                        // context, so this body does not wait for it.
                        CoroutineLaunchers.launch(
                            ScopeFunctions.createScope(publisher.backgroundContext),
                            null,
                            null,
                            PublishSessionBlock(publisher, details, null),
                            3
                        )
                        // Notifying subscribers is the last suspension. Its resume lands in the
                        // label-2 branch and ends the body.
                        label = 2
                        if (caller.notifySubscribers(details.sessionId, SessionUpdateSource.FALLBACK, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // Reached when there was no failure, or when the failure did not call for a new
                // session.
                return Unit
            }

            // Consumer loop: receives elements from the channel and passes each to the action
            // until its decrement of the shared counter returns 0. For example, with the counter
            // at 1, one element is handled and then the body returns.
            3 -> {
                val cycle = argument as ConsumerLoop
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    // The counter must be positive on entry; zero or negative fails the check
                    // before anything is received.
                    if (((cycle.remaining as ValueRef).element as AtomicInteger).get() <= 0) {
                        throw IllegalStateException("Check failed.")
                    }
                } else if (label == 1) {
                    // The action was stashed in `receiver` before the receive suspended, so it is
                    // still available after the resume.
                    val action = receiver as Function2<Any?, Any?, Any?>
                    ResultUtils.throwIfFailed(result)
                    // Cleared before the next suspension so the continuation does not keep the
                    // action alive.
                    receiver = null
                    label = 2
                    if (action.invoke(result, this) === suspended) return suspended
                    if (((cycle.remaining as ValueRef).element as AtomicInteger).decrementAndGet() == 0) {
                        return Unit
                    }
                } else if (label == 2) {
                    ResultUtils.throwIfFailed(result)
                    if (((cycle.remaining as ValueRef).element as AtomicInteger).decrementAndGet() == 0) {
                        return Unit
                    }
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Take elements until the shared counter runs out.
                while (true) {
                    // Checked on every pass, so cancelling the scope stops the loop before the
                    // next receive.
                    ScopeFunctions.ensureActive(cycle.scope as CoroutineScope)
                    val action = cycle.action as Function2<Any?, Any?, Any?>
                    val source = cycle.channel as ChannelQueue

                    // Stored because `receive` may suspend, and only fields survive until the
                    // label-1 resume.
                    receiver = action
                    label = 1
                    // A value that is not the suspended marker is an element delivered
                    // immediately, handled without a resume.
                    val element = source.receive(this)
                    if (element === suspended) return suspended
                    receiver = null
                    label = 2
                    if (action.invoke(element, this) === suspended) return suspended
                    // Only the decrement that reaches exactly 0 ends the loop; any other count
                    // goes round again.
                    if (((cycle.remaining as ValueRef).element as AtomicInteger).decrementAndGet() == 0) {
                        return Unit
                    }
                }
            }

            // Runs the block in a child scope over the channel, then closes the channel normally
            // or aborts it with the error.
            4 -> {
                val channel = receiver as ChannelQueue
                var failure: Throwable? = null
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    try {
                        val block = argument as Function2<*, *, *>
                        // The scoped task wraps both the channel and the block. Its failure,
                        // thrown directly or delivered on resume, is caught below.
                        val action = ScopedTask(channel, block, null, 15)
                        label = 1
                        // `coroutineScope` returns only after the task and its children finish, so
                        // finishing the channel afterwards cannot cut off work still running.
                        if (ScopeFunctions.coroutineScope(action, this) === suspended) return suspended
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else if (label == 1) {
                    try {
                        ResultUtils.throwIfFailed(result)
                    } catch (e2: Throwable) {
                        failure = e2
                    }
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // `finish` is called only after success. An error thrown by `finish` itself is
                // also routed to `abort`.
                if (failure == null) {
                    try {
                        channel.finish(null)
                    } catch (e3: Throwable) {
                        failure = e3
                    }
                }
                // At most one of `finish` or `abort` succeeds per run; `abort` receives false and
                // whichever error occurred first.
                if (failure != null) {
                    channel.abort(false, failure)
                }
                return Unit
            }

            // Waits for the snackbar's display time, then dismisses it if no one has answered it
            // yet. A null entry ends at once.
            5 -> {
                val entry = receiver as SnackbarEntry?
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    if (entry == null) {
                        return Unit
                    }

                    val duration = entry.duration
                    val hasAction = entry.actionLabel != null
                    val timeouts = argument as AccessibilityTimeouts?
                    var delayMs = Long.MAX_VALUE
                    // Ordinal 0 waits 4000 ms, ordinal 1 waits 10000 ms, and ordinal 2 never times
                    // out (Long.MAX_VALUE).
                    val delayMillis: Long = when (duration.ordinal) {
                        0 -> 4000L
                        1 -> 10000L
                        2 -> Long.MAX_VALUE
                        else -> throw NoWhenBranchMatchedException()
                    }

                    // Finite durations may be stretched by the accessibility settings.
                    if (timeouts != null) {
                        val manager: AccessibilityManager =
                            (timeouts as PlatformAccessibilityTimeouts).accessibilityManager
                        // Only finite durations fit in the Int timeout call; the unbounded one is
                        // kept as is.
                        if (delayMillis < 2147483647L) {
                            // Flag value 3 without an action label, 7 with one (bit 4 added).
                            val flags = if (hasAction) 7 else 3
                            // From Android Q the platform's recommended timeout is used. For
                            // example, 4000 ms may come back longer, and a returned Int.MAX_VALUE
                            // leaves the wait at Long.MAX_VALUE.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                val timeoutMs = AccessibilityApi29.recommendedTimeout(manager, delayMillis.toInt(), flags)
                                if (timeoutMs != Int.MAX_VALUE) {
                                    delayMs = timeoutMs.toLong()
                                }
                            } else if (!hasAction || !manager.isTouchExplorationEnabled) {
                                // Before Q, a snackbar with an action stays open indefinitely
                                // while touch exploration is on; otherwise the base duration is
                                // kept.
                                delayMs = delayMillis
                            }
                        } else {
                            delayMs = delayMillis
                        }
                    } else {
                        delayMs = delayMillis
                    }

                    // If the delay was never lowered from Long.MAX_VALUE, this wait lasts until
                    // the coroutine is cancelled.
                    label = 1
                    if (CoroutineHelpers.delay(delayMs, this) === suspended) return suspended
                } else if (label == 1) {
                    ResultUtils.throwIfFailed(result)
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Non-null here, because a null entry already returned at label 0.
                val cont = entry!!.continuation
                // Resumes only if the continuation is still incomplete, so a snackbar already
                // answered, for example by an action, is not resumed a second time.
                if (cont.state() is Incomplete) {
                    cont.resumeWith(SnackbarOutcome.Dismissed)
                }
                return Unit
            }

            // Collects the flow and forwards every element to the send target through a
            // ForwardingCollector, finishing when the flow completes.
            6 -> {
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    val flow = receiver as FlowSource
                    val collector = ForwardingCollector(argument as SendTarget, 1)
                    label = 1
                    if (flow.collect(collector, this) === suspended) return suspended
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultUtils.throwIfFailed(result)
                }
                return Unit
            }

            // Enqueues the migration work for this context and config, then suspends until the
            // returned operation reports done.
            7 -> {
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    val context = receiver as Context
                    val config = argument as MigrationConfig
                    val deferred = SocialAuthMigrationWorker.Companion.enqueueMigrationWork(context, config)
                    label = 1
                    if (OperationAwaiter.awaitDone(deferred, this) === suspended) return suspended
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultUtils.throwIfFailed(result)
                }
                return Unit
            }

            // Animates the pager offset back to 0f with the given animation parameters and
            // finishes when the animation ends.
            8 -> {
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    val offsetAnimatable = (receiver as PagerOffsetHolder).offset as OffsetAnimatable
                    val spec = argument as AnimationParams
                    label = 1
                    if (OffsetAnimatable.animateTo(
                            offsetAnimatable,
                            0.0f,
                            spec,
                            this,
                            12
                        ) === suspended
                    ) return suspended
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultUtils.throwIfFailed(result)
                }
                return Unit
            }

            // Fetches the story URL through the storage loader's cache, using a fetch block as the
            // loader when the entry is missing.
            9 -> {
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    val engine = receiver as StoryDownloadEngine
                    val cache = engine.storage.loader
                    val url = argument as String
                    val block = StoryFetchBlock(engine, url, null, 3)
                    label = 1
                    // The call's value is returned as is: either the suspended marker or the
                    // loaded value delivered right away.
                    return cache.getOrLoad(url, block, this)
                } else if (label == 1) {
                    ResultUtils.throwIfFailed(result)
                    // On resume, the resumed value is the body's result.
                    return result
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Resets the attempt count, then tries to show an ad for the given poll state in a
            // suspending step.
            10 -> {
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    val model = receiver as SubscriptionPaywallOrAdsFragment
                    // Reset before the attempt so that `tryShowAd` counts from zero.
                    model.shownAttempts = 0
                    val state = argument as PollAnswerState
                    label = 1
                    if (suspendStep(this) { model.tryShowAd(state, 15) } === suspended) return suspended
                } else if (label == 1) {
                    ResultUtils.throwIfFailed(result)
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Marks a purchase as started and runs it through the current in-app purchase process
            // with the given product string.
            11 -> {
                val model = receiver as PurchaseViewModel
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    // Set before any check or suspension, so it stays true even if the place check
                    // or the purchase call throws.
                    model.purchaseStarted = true

                    val process = model.purchaseProcess.value as InAppPurchaseProcess
                    val str = argument as String
                    val purchasePlace: String? = model.purchasePlace
                    // A null purchase place throws UninitializedPropertyAccessException, and no
                    // request is built.
                    if (purchasePlace == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("purchasePlace")
                    }

                    val request = PurchaseRequest(str, purchasePlace, model.purchaseSource)

                    label = 1
                    if (process.purchase(request, this) === suspended) return suspended
                } else if (label == 1) {
                    ResultUtils.throwIfFailed(result)
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Two waits in fixed order: the pending job first, then the ready signal; label 2
            // marks the second.
            12 -> {
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    val job = receiver as PendingJob
                    label = 1
                    if (job.awaitCompletion(this) === suspended) return suspended
                } else {
                    if (label == 1) {
                        ResultUtils.throwIfFailed(result)
                    } else if (label == 2) {
                        ResultUtils.throwIfFailed(result)
                        return Unit
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }

                // Reached both directly after a non-suspending job wait and on the label-1 resume.
                val signal = argument as ReadySignal
                label = 2
                if (signal.await(this) === suspended) return suspended
                return Unit
            }

            // Delegates the query to the repository's source and returns its value, as case 9
            // does: the suspended marker or an immediate result.
            13 -> {
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    val source = (receiver as RemoteRepository).source
                    val query = argument as RemoteQuery
                    label = 1
                    return source.fetch(query, this)
                } else if (label == 1) {
                    ResultUtils.throwIfFailed(result)
                    return result
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Loads a set and runs `block` exactly once on every exit path: success, a failed
            // load, a failed resume or a wrong result type.
            14 -> {
                val block = argument as Function0<*>
                var loaded: Any? = null
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    try {
                        val loader = receiver as SetLoader
                        label = 1
                        loaded = loader.load(this)
                        if (loaded === suspended) return suspended
                    } catch (th: Throwable) {
                        // The error is rethrown after the block runs, so callers still see the
                        // original failure.
                        block.invoke()
                        throw th
                    }
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    try {
                        ResultUtils.throwIfFailed(result)
                        loaded = result
                    } catch (th: Throwable) {
                        block.invoke()
                        throw th
                    }
                }
                // A result that is not a Set fails the cast, and the block still runs before the
                // ClassCastException propagates.
                try {
                    loaded as Set<*>
                } catch (th: Throwable) {
                    block.invoke()
                    throw th
                }
                // Success path: the block runs and the loaded set itself is not returned.
                block.invoke()
                return Unit
            }

            // Emits the single value taken from `create` into the collector.
            15 -> {
                val value = receiver
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    val collector = argument as ValueCollector
                    // Cleared before the emit may suspend, so the continuation no longer holds the
                    // value.
                    receiver = null
                    label = 1
                    if (collector.emit(value, this) === suspended) return suspended
                } else if (label == 1) {
                    ResultUtils.throwIfFailed(result)
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Waits for the startup job, then launches the stored payment intent if one is pending
            // and launching is allowed.
            16 -> {
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    val job: JobHandle = receiver as StartupJob
                    label = 1
                    if (job.join(this) === suspended) return suspended
                } else if (label == 1) {
                    ResultUtils.throwIfFailed(result)
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                val fragment = argument as UpgradeTariffPaywallFragment
                val pendingIntent =
                    (fragment.getYooKassaViewModel2().pendingIntent as MutableValue).getValue() as Intent?
                if (pendingIntent != null &&
                    (fragment.getYooKassaViewModel2().launchAllowed as MutableValue).getValue() == true
                ) {
                    // Cleared before launching, so one allowance permits at most one launch until
                    // something sets it back to true.
                    val launchAllowed = fragment.getYooKassaViewModel2().launchAllowed
                    (launchAllowed as MutableValue).setValue(false)
                    // A null intent or a false flag skips the launch with no other effect.
                    fragment.paymentLauncher.launch(pendingIntent)
                }

                return Unit
            }

            // Copies the trimmed display text to the system clipboard as plain text under the
            // label "userinfo".
            17 -> {
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    // ClipData.newPlainText takes a user-visible label and the text to copy.
                    val clipData = ClipData.newPlainText(
                        "userinfo",
                        (receiver as DisplayText).trim()
                    )
                    val clipboard1 = argument as ClipboardWriter
                    label = 1
                    (clipboard1 as PlatformClipboard).clipboardSource.manager().setPrimaryClip(clipData)
                    if (Unit === suspended) return suspended
                } else if (label == 1) {
                    ResultUtils.throwIfFailed(result)
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Exchanges the VK access token through the auth service and writes Success or Failure
            // into the UI state.
            18 -> {
                val accessToken = argument as AccessToken
                val vkAuthViewModel = receiver as VkAuthViewModel
                val uiState = vkAuthViewModel.uiState
                var failure: Exception? = null

                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // One try covers both the call and its resume. Cancellation is rethrown so the
                // coroutine still cancels, while any other Exception becomes a Failure.
                try {
                    if (label == 0) {
                        val provider = AuthMethod.VK
                        val strBuildParams = AuthParams.buildParams(
                            accessToken.token,
                            accessToken.userID.toString()
                        )
                        label = 1
                        if (AuthService.Companion.execute(
                                AsyncOperation(provider, strBuildParams, null, 1),
                                this
                            ) === suspended
                        ) return suspended
                    } else {
                        ResultUtils.throwIfFailed(result)
                    }
                    uiState.updateState(null, VkAuthUiState.Success)
                } catch (th: CancellationException) {
                    throw th
                } catch (th2: Exception) {
                    failure = th2
                }
                if (failure != null) {
                    // Maps the classifier's ordinal: 2 gives NETWORK, 10, 12 or 14 give LINKING,
                    // 11 or 13 give CONFIGURATION, and anything else gives UNKNOWN.
                    val errorType = when (ErrorClassifier.classify(failure).ordinal) {
                        2 -> AuthErrorType.NETWORK
                        10, 12, 14 -> AuthErrorType.LINKING
                        11, 13 -> AuthErrorType.CONFIGURATION
                        else -> AuthErrorType.UNKNOWN
                    }
                    uiState.updateState(null, VkAuthUiState.Failure(errorType))
                }
                return Unit
            }

            // Collects the composition's running state with collectLatest until it ends or fails,
            // then cleans up the view and rethrows any failure.
            19 -> {
                val compositionContext = receiver as CompositionDriver
                val composeView = argument as View
                var failure: Throwable? = null

                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    try {
                        label = 1
                        // A non-suspended return is treated as Unit, so only the suspended marker
                        // leaves the body early.
                        val awaited = FlowOperators.collectLatest(
                            compositionContext.runningState,
                            Block2(2, 4, null),
                            this
                        )
                        if ((if (awaited !== suspended) Unit else awaited) === suspended) return suspended
                    } catch (th: Throwable) {
                        failure = th
                    }
                } else if (label == 1) {
                    try {
                        ResultUtils.throwIfFailed(result)
                    } catch (th2: Throwable) {
                        failure = th2
                    }
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Drop the view's composition context if it still points at this one.
                if (ViewCompositions.compositionContextOf(composeView) === compositionContext) {
                    composeView.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                // Rethrown only after the cleanup above, so the tag is cleared whether collection
                // ended normally or with an error.
                if (failure != null) {
                    throw failure
                }
                return Unit
            }

            // Resolves the user id from the callback string, exchanges both through the auth
            // service, then finishes the activity with OK or, on error, CANCELED.
            20 -> {
                val callback = argument as String
                val yandexAuthActivity = receiver as YandexAuthActivity

                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                } else if (label != 1 && label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    // Label 2 means the exchange already ran, so the resume goes straight to
                    // finishing with OK.
                    if (label != 2) {
                        val userId: Any?
                        if (label == 0) {
                            label = 1
                            userId = yandexAuthActivity.getUserId(callback, this)
                            if (userId === suspended) return suspended
                        } else {
                            ResultUtils.throwIfFailed(result)
                            userId = result
                        }
                        // The id, whether returned directly or delivered on resume, must be a
                        // String or the cast throws, which the catch below then handles.
                        val userIdText = userId as String
                        label = 2
                        val params = AuthParams.buildParams(callback, userIdText)
                        val exchange = AuthService.Companion.execute(
                            AsyncOperation(AuthMethod.YANDEX, params, null, 1),
                            this
                        )
                        if ((if (exchange !== suspended) Unit else exchange) === suspended) return suspended
                    } else {
                        ResultUtils.throwIfFailed(result)
                    }
                    // Reached only after the exchange completes without throwing.
                    yandexAuthActivity.setResult(Activity.RESULT_OK)
                    yandexAuthActivity.finish()
                } catch (e2: CancellationException) {
                    throw e2
                } catch (e3: Exception) {
                    // Any non-cancellation Exception posts an error dialog event carrying the
                    // message text (the string "null" when there is none), then closes the
                    // activity as cancelled.
                    launchEvent(ErrorDialogModel("yandex", e3.message.toString()))
                    yandexAuthActivity.setResult(Activity.RESULT_CANCELED)
                    yandexAuthActivity.finish()
                }
                return Unit
            }

            // Waits with a growing delay, then calls the retry block.
            21 -> {
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    val tokenRefreshGate = receiver as TokenRefreshGate
                    // Exponential back-off: 2^attempt seconds, exponent capped at 6.
                    tokenRefreshGate.retryAttempt += 1.0
                    // Worked numbers: the first call raises the attempt count to 1 and waits 2 s
                    // (2000 ms); from the sixth call on, the wait stays at 64 s (64000 ms).
                    val seconds = Math.pow(2.0, Math.min(6.0, tokenRefreshGate.retryAttempt)).toLong()
                    val toMillis = TimeUnit.SECONDS.toMillis(seconds)
                    label = 1
                    if (CoroutineHelpers.delay(toMillis, this) === suspended) return suspended
                } else if (label == 1) {
                    ResultUtils.throwIfFailed(result)
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (argument as Function0<*>).invoke()
                return Unit
            }

            // Waits for the gate's load job, then binds the layout.
            22 -> {
                val gate = receiver as TokenRefreshGate

                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    val loadJob = gate.loadJob
                    label = 1
                    if (loadJob.join(this) === suspended) return suspended
                } else if (label == 1) {
                    ResultUtils.throwIfFailed(result)
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val binder = gate.binder
                // No binder means nothing is bound, and the body still returns Unit.
                if (binder != null) {
                    binder.bind(argument as ConstraintLayout)
                }
                return Unit
            }

            // Collects the mapped flow into a collector built from the argument and returns once
            // collection ends.
            23 -> {
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    val flow = receiver as MappedFlow
                    val collector = npi.spay.a0(argument as npi.spay.qn, 9)
                    label = 1
                    if (flow.collect(collector, this) === suspended) return suspended
                } else if (label == 1) {
                    ResultUtils.throwIfFailed(result)
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Collects the state store into a collector built from the argument and returns once
            // collection ends.
            24 -> {
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    val flow: FlowSource = receiver as StateStore
                    val collector = npi.spay.mh(argument as npi.spay.ap, 0)
                    label = 1
                    if (flow.collect(collector, this) === suspended) return suspended
                } else if (label == 1) {
                    ResultUtils.throwIfFailed(result)
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            25 -> {
                // Three suspending steps on the activity, in fixed order, with labels 1 to 3
                // marking them; the bundle step and the observer launches sit between the second
                // and third.
                val activity = receiver as RedirectActivity
                if (label == 0 || label == 1) {
                    if (label == 0) {
                        ResultUtils.throwIfFailed(result)
                        label = 1
                        if (RedirectActivity.a(activity, this) === suspended) return suspended
                    } else {
                        ResultUtils.throwIfFailed(result)
                    }
                    // Inject the SDK dependencies when the component is available.
                    val component = npi.spay.kd.d
                    // Without the component, the fields are left as they were and the body still
                    // moves on to the next step.
                    if (component != null) {
                        val graph = component.a
                        val provider = graph.i
                        activity.a = component.h.get() as npi.spay.mz
                        val ub = provider.get() as npi.spay.ub
                        val gb = graph.c()
                        val xo = component.f.get() as npi.spay.xo
                        val dt = graph.t.get() as npi.spay.dt
                        val x0 = component.d.get() as npi.spay.x0
                        val io = component.e.get() as npi.spay.io_2
                        val indexHolder = IndexHolder(0)
                        activity.c = npi.spay.ol(ub, gb, xo, dt, x0, io, indexHolder)
                        activity.d = provider.get() as npi.spay.ub
                        activity.e = component.a()
                        graph.h.get() as npi.spay.da
                        activity.f = graph.j.get() as npi.spay.zp
                    }
                    // The second activity step starts only after any injection, so it runs with
                    // the fields above already set.
                    label = 2
                    if (RedirectActivity.c(activity, this) === suspended) return suspended
                } else if (label == 2) {
                    ResultUtils.throwIfFailed(result)
                } else if (label == 3) {
                    ResultUtils.throwIfFailed(result)
                    return Unit
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Runs on both the direct path and the label-2 resume, so the bundle is applied
                // exactly once.
                RedirectActivity.a(activity, argument as Bundle)
                // The three launches below happen only when the view model is set.
                if (activity.b != null) {
                    activity.a()
                    val viewModel1 = activity.b
                    if (viewModel1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel")
                    }
                    // Each collector is launched in the activity's lifecycle scope, so it is
                    // cancelled with that lifecycle rather than ending with this body.
                    val firstState = CoroutineHelpers.readOnly(viewModel1!!.P)
                    CoroutineLaunchers.launch(
                        LifecycleScopes.of(activity.lifecycle),
                        null,
                        null,
                        npi.spay.ml(activity, firstState, null, activity, 0),
                        3
                    )
                    val viewModel2 = activity.b
                    if (viewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel")
                    }
                    val secondState = viewModel2!!.O
                    val mapped = MappedFlow(secondState, 1)
                    CoroutineLaunchers.launch(
                        LifecycleScopes.of(activity.lifecycle),
                        null,
                        null,
                        ScopedTask(activity, mapped, null, activity),
                        3
                    )
                    val viewModel3 = activity.b
                    if (viewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel")
                    }
                    val thirdState = CoroutineHelpers.readOnly(viewModel3!!.G)
                    CoroutineLaunchers.launch(
                        LifecycleScopes.of(activity.lifecycle),
                        null,
                        null,
                        npi.spay.ml(activity, thirdState, null, activity, 1),
                        3
                    )
                }
                // Last step: its resume lands in the label-3 branch and ends the body.
                label = 3
                if (RedirectActivity.b(activity, this) === suspended) return suspended
                return Unit
            }

            // Collects the mapped flow into a collector built from the argument and returns once
            // collection ends.
            26 -> {
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    val flow = receiver as MappedFlow
                    val collector = npi.spay.mh(argument as npi.spay.ap, 1)
                    label = 1
                    if (flow.collect(collector, this) === suspended) return suspended
                } else if (label == 1) {
                    ResultUtils.throwIfFailed(result)
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Collects the state store into a collector built from the argument and returns once
            // collection ends.
            27 -> {
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    val flow: FlowSource = receiver as StateStore
                    val collector = npi.spay.hk(argument as npi.spay.ew, 0)
                    label = 1
                    if (flow.collect(collector, this) === suspended) return suspended
                } else if (label == 1) {
                    ResultUtils.throwIfFailed(result)
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Collects the mapped flow into a collector built from the argument and returns once
            // collection ends.
            28 -> {
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    val flow = receiver as MappedFlow
                    val collector = npi.spay.a0(argument as npi.spay.fb, 10)
                    label = 1
                    if (flow.collect(collector, this) === suspended) return suspended
                } else if (label == 1) {
                    ResultUtils.throwIfFailed(result)
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            else -> {
                // Case 29 (any index above 28): wraps the string in a CreateBindingOtpRequestBody
                // and passes it, with the IO scheduler, to the service.
                if (label == 0) {
                    ResultUtils.throwIfFailed(result)
                    // The call's result is not kept: both the direct path and the label-1 resume
                    // end with Unit.
                    val service = (receiver as npi.spay.kp).k
                    val body = CreateBindingOtpRequestBody(argument as String)
                    val create = npi.spay.ff(body, true)
                    label = 1
                    if (service.d(create, IoScheduler.INSTANCE, this) === suspended) {
                        return suspended
                    }
                } else {
                    if (label == 1) {
                        ResultUtils.throwIfFailed(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }
        }
    }
}
