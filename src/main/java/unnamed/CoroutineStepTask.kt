/*
 * Runs many unrelated coroutine bodies through one class. Each body is chosen by `taskId` and acts
 * on `taskTarget`, which the body casts to the type it needs. `invoke` takes a scope and a
 * continuation, calls `create` to build a fresh instance for the same target and id, and starts it
 * by calling `invokeSuspend` with `Unit`. `invokeSuspend` is a resumable state machine, and
 * `taskState` records the point where the body last suspended. Before each suspending call the
 * body writes the next label, and a later resumption with the call's result re-enters the body at
 * that label. Any label a body never writes ends in `illegalState`, so `create` or `invoke` must
 * run before any resume.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.android.billingclient.api.ProductDetails
import com.google.android.material.button.MaterialButton

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await

import spay.internal.Xg

import spay.sdk.domain.model.FakeBankAuthData
import spay.sdk.domain.model.MerchantData
import spay.sdk.domain.model.response.SessionIdResponseBody

import fenbenor.me.MainActivity
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.features.video.presentation.VideoActivity
import fenbenor.me.presentation.fragments.dialog.authgeneral.SocialAuthMigrationWorker

/**
 * `taskTarget` is the receiver every branch casts to its own type, and `taskId` picks the branch
 * in all three methods. The 2 passed to `SuspendLambdaBase` matches the two arguments `invoke`
 * takes.
 */
class CoroutineStepTask(
    val taskTarget: Any?,
    completion: CoroutineContinuation?,
    val taskId: Int
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the resume label. It starts at 0 for a new instance, and each body sets it to 1 or 2
     * just before a call that may suspend.
     */
    var taskState: Int = 0

    /**
     * Fixes the id at 24 and takes the continuation first. Branch 24 of `create` and of `invoke`
     * builds its instance through this constructor.
     */
    constructor(completion: CoroutineContinuation?, target: npi.spay.bt) : this(target, completion, 24)

    /**
     * Builds a new instance with the same target and id and a label of 0; `value` is not used. The
     * cast on each line makes a target of the wrong type fail here with a `ClassCastException`,
     * before any body runs.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        val target = taskTarget
        return when (taskId) {
            // For example, id 3 accepts only an `OfflinePaywallFragment` target, which is the type
            // branch 3 of `invokeSuspend` casts to.
            0 -> CoroutineStepTask(target as SettingsFragment, completion, 0)
            1 -> CoroutineStepTask(target as PaywallStateHolder, completion, 1)
            2 -> CoroutineStepTask(target as ProgressAnimator, completion, 2)
            3 -> CoroutineStepTask(target as OfflinePaywallFragment, completion, 3)
            4 -> CoroutineStepTask(target as LaunchRequest, completion, 4)
            5 -> CoroutineStepTask(target as StoryListStateHolder, completion, 5)
            6 -> CoroutineStepTask(target as ReaderSettingsHolder, completion, 6)
            7 -> CoroutineStepTask(target as PlayStoreTaskWrapper, completion, 7)
            8 -> CoroutineStepTask(target as DataSyncRepository, completion, 8)
            9 -> CoroutineStepTask(target as SessionRepository, completion, 9)
            10 -> CoroutineStepTask(target as RetryHandler, completion, 10)
            11 -> CoroutineStepTask(target as SocialAuthMigrationWorker, completion, 11)
            12 -> CoroutineStepTask(target as StoryPurchaseFragment, completion, 12)
            13 -> CoroutineStepTask(target as SubscriptionPaywallFragment, completion, 13)
            14 -> CoroutineStepTask(target as PointerInputHandlerHolder, completion, 14)
            15 -> CoroutineStepTask(target as AuthRepository, completion, 15)
            16 -> CoroutineStepTask(target as PollingWorker, completion, 16)
            17 -> CoroutineStepTask(target as FlowCollectorHolder, completion, 17)
            18 -> CoroutineStepTask(target as TokenRefresher, completion, 18)
            19 -> CoroutineStepTask(target as EpisodeVideoActivity, completion, 19)
            20 -> CoroutineStepTask(target as HeartbeatTask, completion, 20)
            21 -> CoroutineStepTask(target as VideoPlayerHolder, completion, 21)
            22 -> CoroutineStepTask(target as OnboardingContextHolder, completion, 22)
            23 -> CoroutineStepTask(target as npi.spay.gr, completion, 23)
            // The secondary constructor supplies id 24 itself, so no id is passed here.
            24 -> CoroutineStepTask(completion, target as npi.spay.bt)
            25 -> CoroutineStepTask(target as npi.spay.vg, completion, 25)
            26 -> CoroutineStepTask(target as npi.spay.pt, completion, 26)
            27 -> CoroutineStepTask(target as npi.spay.ah, completion, 27)
            28 -> CoroutineStepTask(target as npi.spay.cy, completion, 28)
            else -> CoroutineStepTask(target as npi.spay.io_2, completion, 29)
        }
    }

    /**
     * `p1` is cast to `CoroutineScopeRef` only to hand it to `create`, and `p2` becomes the
     * continuation of the new instance. The value returned is either the body's result or the
     * suspension marker.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val target = taskTarget
        val scope = p1 as CoroutineScopeRef
        val completion = p2 as CoroutineContinuation
        return when (taskId) {
            // Each of these ids returns whatever the first step of the new instance yields: a
            // final value, `Unit`, or the marker.
            0, 1, 2, 3, 4 -> (create(scope, completion) as CoroutineStepTask).invokeSuspend(Unit)

            // Bodies 5 and 20 never return a normal result, so the marker is returned no matter
            // what the first step gave.
            5 -> {
                (create(scope, completion) as CoroutineStepTask).invokeSuspend(Unit)
                // Tells the caller to wait; only a later resume or an exception ends this call.
                SuspendMarker.COROUTINE_SUSPENDED
            }

            // Same pattern as ids 0 to 4: the first step's result is passed straight back.
            6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19 ->
                (create(scope, completion) as CoroutineStepTask).invokeSuspend(Unit)

            // Body 20 loops until an exception ends it, so, as with id 5, only the marker is
            // returned here.
            20 -> {
                (create(scope, completion) as CoroutineStepTask).invokeSuspend(Unit)
                SuspendMarker.COROUTINE_SUSPENDED
            }

            // Like the earlier groups, these ids go through `create` and pass back what the first
            // step gives.
            21, 22 -> (create(scope, completion) as CoroutineStepTask).invokeSuspend(Unit)
            // Ids 23 to 28 and the fallback build the instance directly instead of calling
            // `create`. The object is the same as the one `create` would build, and any other id
            // is rebuilt here with id 29.
            23 -> CoroutineStepTask(target as npi.spay.gr, completion, 23).invokeSuspend(Unit)
            24 -> CoroutineStepTask(completion, target as npi.spay.bt).invokeSuspend(Unit)
            25 -> CoroutineStepTask(target as npi.spay.vg, completion, 25).invokeSuspend(Unit)
            26 -> CoroutineStepTask(target as npi.spay.pt, completion, 26).invokeSuspend(Unit)
            27 -> CoroutineStepTask(target as npi.spay.ah, completion, 27).invokeSuspend(Unit)
            28 -> CoroutineStepTask(target as npi.spay.cy, completion, 28).invokeSuspend(Unit)
            else -> CoroutineStepTask(target as npi.spay.io_2, completion, 29).invokeSuspend(Unit)
        }
    }

    /**
     * Every branch follows one pattern. At label 0 it checks the incoming result, sets a label,
     * and calls a suspending function with `this` as the continuation. If that call returns the
     * marker, the marker is returned and the same branch is re-entered later at the saved label.
     * The `return null` after each `illegalState` only runs if that call returns instead of
     * throwing.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Results are compared with this marker by identity (`===`) to tell a suspension from a
        // real value.
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val target = taskTarget
        // On first entry this holds the `Unit` passed by `invoke`, and on a resume it holds the
        // suspended call's result. Some branches reuse it for the next call's result.
        var outcome = result
        when (taskId) {
            0 -> {
                // Chooses the paywall texts and views on a settings screen. The choice depends on
                // whether the user counts as in the "RU" country and on where the paywall is
                // placed.
                val fragment = target as SettingsFragment
                val isRu: Boolean
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        // Reached only if the instance is resumed at a label this branch never
                        // sets.
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Rethrows a failure delivered on resume, so an error from `getCountryCode`
                    // surfaces here. Otherwise the resumed value is the country code.
                    ResultUtils.throwOnFailure(outcome)
                    // For example, a resumed value of "RU" gives `true`, and "ru" or `null` gives
                    // `false`, since the comparison is exact.
                    isRu = outcome == "RU"
                } else {
                    // On first entry the value is the `Unit` from `invoke`, but a failure passed
                    // in is still rethrown before any work starts.
                    ResultUtils.throwOnFailure(outcome)
                    // The country lookup runs only when the language is "ru". Any other language
                    // sets `isRu` to `false` without suspending.
                    if (ServiceRegistry.language() != "ru") {
                        isRu = false
                    } else {
                        val provider = fragment.companionState.value
                        // Set before the call so that, if it suspends, the resumption takes the
                        // state 1 path and reads the code from `result`.
                        taskState = 1
                        outcome = provider.getCountryCode(this)
                        // The country code arrives later through `invokeSuspend(result)`.
                        if (outcome === suspended) return suspended
                        isRu = outcome == "RU"
                    }
                }
                // The binding may have been cleared while the lookup was suspended. In that case
                // no views are touched and the body still returns `Unit`.
                if (fragment.binding != null) {
                    // This placement string selects one of four layouts. Any value not matched
                    // below falls to the `else` layout.
                    val buttonState = fragment.paywallPlace()
                    when {
                        // Both episode placements share one layout: the title is shown and only
                        // the checkout button text depends on `isRu`.
                        buttonState == "middle of an episode" || buttonState == "end of episode" -> {
                            fragment.binding!!.titleText.text =
                                fragment.resources.getString(R.string.choose_reading_access)
                            fragment.binding!!.titleText.visibility = View.VISIBLE
                            // A user in "RU" sees `offerText` on the button. Everyone else sees
                            // the standard subscription text plus the default offer view.
                            if (isRu) {
                                (fragment.binding!!.checkoutButton as MaterialButton).text = fragment.offerText
                            } else {
                                (fragment.binding!!.checkoutButton as MaterialButton).text =
                                    fragment.resources.getString(R.string.paywall_checkout_subscription)
                                fragment.binding!!.defaultOfferView.visibility = View.VISIBLE
                            }
                        }

                        // The audio placement sets the listening subtitle and always shows the
                        // audio offer container. Only what goes inside the container varies.
                        buttonState == "start audio story" -> {
                            fragment.binding!!.subtitleText.text = fragment.getString(R.string.sub_if_you_wanna_listen)
                            // `offerText` replaces the label only for "RU" users and only when it
                            // does not contain the given substring; `false` makes the match
                            // case-sensitive. For example, with `isRu` true and an `offerText`
                            // that contains the substring, the default offer view is shown
                            // instead.
                            if (isRu && !fragment.offerText.contains("Оформи", false)) {
                                (fragment.binding!!.audioOfferLabel as TextView).text = fragment.offerText
                            } else {
                                fragment.binding!!.defaultOfferView.visibility = View.VISIBLE
                            }
                            (fragment.binding!!.audioOfferContainer as ConstraintLayout).visibility = View.VISIBLE
                        }

                        // Same rule as the audio case, applied to the download label and
                        // container.
                        buttonState == "start download audio story" -> {
                            fragment.binding!!.subtitleText.text = fragment.getString(R.string.sub_if_you_wanna_listen)
                            if (isRu && !fragment.offerText.contains("Оформи", false)) {
                                (fragment.binding!!.downloadOfferLabel as TextView).text = fragment.offerText
                            } else {
                                fragment.binding!!.defaultOfferView.visibility = View.VISIBLE
                            }
                            (fragment.binding!!.downloadOfferContainer as ConstraintLayout).visibility = View.VISIBLE
                        }

                        else -> {
                            // Any other placement shows `offerLabel` with `offerText` under the
                            // same "RU" and substring rule. Otherwise it falls back to the default
                            // offer view.
                            if (isRu && !fragment.offerText.contains("Оформи", false)) {
                                (fragment.binding!!.offerLabel as TextView).text = fragment.offerText
                                (fragment.binding!!.offerLabel as TextView).visibility = View.VISIBLE
                            } else {
                                fragment.binding!!.defaultOfferView.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                // Reached at the end of both the first-entry path and the resume path, after the
                // views are updated.
                return Unit
            }

            1 -> {
                // Waits for the holder's animator to animate to 0f, then finishes with `Unit`. The
                // value `animateTo` returns is used only to detect suspension.
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    // The animator is taken from the holder, while branch 2 receives the animator
                    // itself as the target.
                    val animator = (target as PaywallStateHolder).animator
                    taskState = 1
                    // If `animateTo` finishes without suspending, the body falls through to
                    // `return Unit` at once.
                    if (ProgressAnimator.animateTo(animator, 0.0f, null, this, 14) === suspended) return suspended
                }
                return Unit
            }

            2 -> {
                // Same single step as branch 1, but the target is the `ProgressAnimator` itself.
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val animator = target as ProgressAnimator
                    taskState = 1
                    if (ProgressAnimator.animateTo(animator, 0.0f, null, this, 14) === suspended) return suspended
                }
                return Unit
            }

            3 -> {
                // Submits a purchase for the offline paywall's product and returns `Unit` once the
                // submission finishes.
                val fragment = target as OfflinePaywallFragment
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    // With no product details loaded, the body ends with `Unit` before any label
                    // is set or any call is made.
                    val purchaseProductDetails: ProductDetails = fragment.productDetails ?: return Unit
                    val service = fragment.purchaseService.value
                    val productId = purchaseProductDetails.productId
                    // The story id is `null` when the fragment has no arguments or when the key is
                    // absent.
                    val storyId = fragment.arguments?.getString("storyId", null)
                    // The request holds the product id, a fixed place string, and the optional
                    // story id.
                    val request = PurchaseRequest(productId, "offline paywall", storyId)
                    taskState = 1
                    // Only suspension is checked; the value `submit` returns is dropped.
                    if (service.submit(request, this) === suspended) return suspended
                }
                return Unit
            }

            4 -> {
                // Runs two steps in order: update user properties, then open the target. A resume
                // at label 1 continues with the second step, and a resume at label 2 means both
                // steps are done.
                val app = target as LaunchRequest
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        // Label 2 follows a suspension in `openTarget`, so after the failure check
                        // nothing is left to do.
                        if (state == 2) {
                            ResultUtils.throwOnFailure(outcome)
                            return Unit
                        }
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resumed after `updateUserProperties`; the flow falls through to `openTarget`
                    // below.
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    // Sets a single property, `acceptAdultContent`, to `true`.
                    val properties = mapOf("acceptAdultContent" to true)
                    taskState = 1
                    // If this call returns without suspending, the flow still reaches
                    // `openTarget`, so the target is never opened before the properties are
                    // updated.
                    if (ServiceRegistry.updateUserProperties(app, properties, null, this) === suspended) return suspended
                }
                // Relabelled before the second call so that its resumption takes the state 2 path.
                taskState = 2
                if (ServiceRegistry.openTarget(app.targetId, this) === suspended) return suspended
                return Unit
            }

            5 -> {
                // Collects the holder's view-model state into a `SwitchCollector` and never
                // completes normally.
                val holder = target as StoryListStateHolder
                val state = taskState
                if (state != 0) {
                    // Any resume at label 1 throws, whether a value or a failure was delivered,
                    // because the collect is not expected to return.
                    if (state == 1) {
                        throw CoroutineErrors.nothingValue(outcome)
                    }
                    StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultUtils.throwOnFailure(outcome)
                val flow = holder.viewModel.value.state
                val collector = SwitchCollector(holder, 23)
                taskState = 1
                // The value `collect` returns is ignored, and the marker is returned whether or
                // not collect suspended.
                flow.collect(collector, this)
                return suspended
            }

            6 -> {
                // Sends the stored reader mode and colour to `updateReaderSettings`, then finishes
                // with `Unit`.
                val settings = target as ReaderSettingsHolder
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    // A missing mode key gives "tap". Any stored value is lowercased before it is
                    // sent, so "Tap" and "tap" are sent the same way.
                    val configKey = settings.preferences().prefs.getString("readingTypeIDKey", "tap")!!.lowercase()
                    // The default id is the one mapped to "black", so a missing key gives "black".
                    // Any id not listed maps to "white".
                    val colorId = settings.preferences().prefs.getString("comboReaderColorIDKey", "18387688453778178048")!!
                    // Maps the stored reader colour id to a colour name
                    val colorName =
                        when (colorId) {
                            "18387688453778178048" -> "black"
                            "18445317805264863232" -> "sand"
                            "18446744069414584320" -> "white"
                            else -> "white"
                        }
                    // Set before the update so that its resumption finishes through the state 1
                    // path.
                    taskState = 1
                    if (ServiceRegistry.updateReaderSettings(configKey, colorName, this) === suspended) return suspended
                }
                return Unit
            }

            7 -> {
                // Unlike most branches, this one returns the value itself as the coroutine's
                // result, not `Unit`.
                val state = taskState
                if (state != 0) {
                    if (state == 1) {
                        ResultUtils.throwOnFailure(outcome)
                    } else {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        // With an unknown label, `null` becomes the returned value if
                        // `illegalState` does not throw.
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val wrapper = target as PlayStoreTaskWrapper
                    // Set before the bridge runs so that the value arriving on resume is checked
                    // and then returned as it is.
                    taskState = 1
                    // Bridges a Play Services Task into this coroutine: the task's completion
                    // resumes it through the coroutine's dispatcher. This gives either the task
                    // value or the suspension marker, and both are returned unchanged.
                    outcome = suspendStep(this) { wrapper.task().await() }
                }
                // Returns the task's value, the marker, or `null` after an unknown label.
                return outcome
            }

            8 -> {
                // Returns whatever `sync` produces. The marker is passed up as it is, and a later
                // resume returns the synced value.
                val state = taskState
                if (state != 0) {
                    if (state == 1) {
                        ResultUtils.throwOnFailure(outcome)
                    } else {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val repository = target as DataSyncRepository
                    taskState = 1
                    // No identity check is needed here because the marker and a real value are
                    // both returned as they are.
                    outcome = repository.sync(this)
                }
                return outcome
            }

            9 -> {
                // Waits for the session refresh and drops its value, returning `Unit`.
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val repository = target as SessionRepository
                    taskState = 1
                    if (repository.refresh(this) === suspended) return suspended
                }
                return Unit
            }

            10 -> {
                // Awaits a result from `RetryHandler` and passes it on to the handler's own
                // continuation instead of returning it. This coroutine itself finishes with
                // `Unit`, even when the awaited step failed.
                val handler = target as RetryHandler
                val continuation = handler.continuation
                val state = taskState
                // Collects a failure so it can be forwarded instead of thrown. It stays `null`
                // when the await succeeds.
                var failure: Throwable? = null
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A failure delivered on resume is caught and forwarded, while the check at
                    // first entry below is outside the `try` and still throws.
                    try {
                        ResultUtils.throwOnFailure(outcome)
                    } catch (t: Throwable) {
                        failure = t
                    }
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    try {
                        taskState = 1
                        // The handler's state field is read through a volatile `Unsafe` access. A
                        // `TerminalState` means the handler has already finished, so
                        // `awaitCompleted` is used; otherwise `awaitPending` is.
                        outcome =
                            if (UnsafeAccess.unsafe.getObjectVolatile(handler, StateFields.stateOffset) is TerminalState) {
                                handler.awaitCompleted(this)
                            } else {
                                handler.awaitPending(this)
                            }
                        // Exceptions thrown synchronously by either await are also captured into
                        // `failure`.
                        if (outcome === suspended) return suspended
                    } catch (t: Throwable) {
                        failure = t
                    }
                }
                // The handler's continuation receives the failure. The exception does not travel
                // up through this coroutine.
                if (failure != null) {
                    val element: CoroutineContext.Element? = continuation.context[ContinuationInterceptor]
                    val dispatcher = element as? Dispatcher
                    if (dispatcher != null) {
                        // `dispatched` is `null` when the delegate is not a
                        // `DispatchingContinuation`. The identity check then fails and the
                        // continuation's own resume mode is used.
                        val dispatched = continuation.delegate as? DispatchingContinuation
                        // Mode 4 is used when the delegate already runs on this dispatcher
                        continuation.resumeImpl(
                            Failure(false, failure),
                            if (dispatched?.dispatcher !== dispatcher) continuation.resumeMode else 4,
                            null
                        )
                    } else {
                        // Without a `Dispatcher` interceptor, the failure is wrapped and resumed
                        // directly.
                        continuation.resumeWith(ResultFailure(failure))
                    }
                    // Returns `Unit` so this coroutine completes normally after forwarding the
                    // failure.
                    return Unit
                }
                // On success the awaited value is handed over in one of two ways, depending on
                // whether a `Dispatcher` interceptor is present.
                val element: CoroutineContext.Element? = continuation.context[ContinuationInterceptor]
                val dispatcher = element as? Dispatcher
                if (dispatcher != null) {
                    // With a `Dispatcher`, the value is resumed through `resumeUndispatched` on
                    // that dispatcher.
                    continuation.resumeUndispatched(dispatcher, outcome)
                } else {
                    // Without a `Dispatcher`, the raw outcome goes to `resumeWith`.
                    continuation.resumeWith(outcome)
                }
                return Unit
            }

            11 -> {
                // Returns the worker's migration result as the coroutine's result, like branches 7
                // and 8.
                val state = taskState
                if (state != 0) {
                    if (state == 1) {
                        ResultUtils.throwOnFailure(outcome)
                    } else {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val worker = target as SocialAuthMigrationWorker
                    taskState = 1
                    // A real value or the marker is returned as it is at the end of the branch.
                    outcome = worker.migrate(this)
                }
                return outcome
            }

            12 -> {
                // Like branch 3, this branch submits a purchase, but it uses the product title and
                // the place and object id from the arguments.
                val fragment = target as StoryPurchaseFragment
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    // With no product details, the body ends with `Unit` before any label is set
                    // or any submit is made.
                    val purchaseProductDetails: ProductDetails = fragment.productDetails ?: return Unit
                    val service = fragment.purchaseService.value
                    val title = purchaseProductDetails.title
                    // Missing arguments or a missing key both give an empty place string.
                    // `objectId` below may be `null`.
                    val purchasePlace = fragment.arguments?.getString("purchasePlace", "") ?: ""
                    val objectId = fragment.arguments?.getString("objectId")
                    val request = PurchaseRequest(title, purchasePlace, objectId)
                    taskState = 1
                    // Only suspension matters; the value `submit` returns is dropped.
                    if (service.submit(request, this) === suspended) return suspended
                }
                return Unit
            }

            13 -> {
                val fragment = target as SubscriptionPaywallFragment
                // Chooses between two offers based on eligibility. An `AppError` becomes an
                // on-screen message and a dismiss, not a thrown exception.
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultUtils.throwOnFailure(outcome)
                }
                try {
                    // At label 1 the failure check runs inside the `try`. An `AppError` from
                    // `fetchEligibility` is therefore handled below, while the first-entry check
                    // above can throw out of the body.
                    if (state != 0) {
                        ResultUtils.throwOnFailure(outcome)
                    } else {
                        // Any region other than `Region.Google` shows the default offer at once,
                        // without asking for eligibility.
                        if (RegionConfig.current != Region.Google) {
                            fragment.showDefaultOffer()
                            return Unit
                        }
                        taskState = 1
                        outcome = fragment.fetchEligibility(this)
                        if (outcome === suspended) return suspended
                    }
                    // For example, `true` shows the default offer and `false` shows the
                    // alternative. A non-Boolean value would fail the cast with a
                    // `ClassCastException`, which the `AppError` catch does not handle.
                    if (outcome as Boolean) {
                        fragment.showDefaultOffer()
                    } else {
                        fragment.showAlternativeOffer()
                    }
                } catch (t: AppError) {
                    Logger3.error(
                        "SubscriptionPaywallOrAdsFragment",
                        t.message ?: "no error message",
                        t
                    )
                    // Falls back to the generic error string when the error has no message.
                    val message = t.message ?: fragment.getString(R.string.error_something_went_wrong)
                    val activity: MainActivity = fragment.host().activity
                    // The message is shown on the host activity's root layout.
                    ViewMessages.showMessage(
                        message,
                        activity.binding.rootLayout as CoordinatorLayout,
                        null
                    )
                    // Dismiss is skipped once the fragment's state has been saved.
                    if (!fragment.isStateSaved) {
                        Logger3.info(
                            "SubscriptionPaywallOrAdsFragment",
                            "dismiss"
                        )
                        fragment.dismiss()
                    }
                }
                // Returned after either offer is shown and after an `AppError` is handled.
                return Unit
            }

            14 -> {
                val holder = target as PointerInputHandlerHolder
                // Runs the holder's pointer input handler once, with the holder as its first
                // argument.
                val state = taskState
                if (state != 0) {
                    // This branch saves label 2 and never label 1, yet a resume is accepted at
                    // either label.
                    if (state != 1 && state != 2) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val handler: PointerInputEventHandler = holder.pointerInputHandler
                    taskState = 2
                    // Returns `Unit` whether the handler finished at once or after a resume.
                    if (handler.invoke(holder, this) === suspended) return suspended
                }
                return Unit
            }

            15 -> {
                // Runs an `OpsBlock` for the repository through `runInScope` and drops the block's
                // result.
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val repository = target as AuthRepository
                    taskState = 1
                    // The `null` and 9 are passed to `OpsBlock` as they are; only suspension of
                    // the scope call is checked.
                    val blockResult = ScopeBuilders.runInScope(
                        OpsBlock(
                            repository,
                            null,
                            9
                        ), this
                    )
                    if (blockResult === suspended) return suspended
                }
                return Unit
            }

            16 -> {
                // Two steps in order: a 300 ms delay, then `poll`. For example, if both suspend,
                // the body runs three times: first entry (label 1), resume after the delay (label
                // 2), and resume after the poll (returns `Unit`).
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultUtils.throwOnFailure(outcome)
                            return Unit
                        }
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    taskState = 1
                    // If the delay does not suspend, the body moves on to `poll` in the same call.
                    if (StoryTimers.delay(300L, this) === suspended) return suspended
                }
                // Reached both on first entry after a delay that did not suspend and on the label
                // 1 resume.
                val worker = target as PollingWorker
                taskState = 2
                if (worker.poll(null, this) === suspended) return suspended
                return Unit
            }

            17 -> {
                // Collects the holder's source flow through an adapter. Unlike branch 5, a resume
                // here ends the body with `Unit`.
                val state = taskState
                if (state != 0) {
                    if (state == 1) {
                        ResultUtils.throwOnFailure(outcome)
                        return Unit
                    }
                    StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultUtils.throwOnFailure(outcome)
                val holder = target as FlowCollectorHolder
                taskState = 1
                // Each run gets a new `Box`, shared only with this run's adapter.
                val box = Box()
                holder.source.flow.collect(
                    FlowCollectorAdapter(
                        box,
                        holder
                    ), this
                )
                // The marker is returned whatever `collect` returned, so the body only finishes
                // when it is resumed.
                return suspended
            }

            18 -> {
                // Waits for the token refresh and drops its value, returning `Unit`.
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val refresher = target as TokenRefresher
                    taskState = 1
                    if (refresher.refresh(this) === suspended) return suspended
                }
                return Unit
            }

            19 -> {
                // Loads the story for the activity's `storyId` and shows it with the selected
                // episode and playback origin.
                val activity = target as EpisodeVideoActivity
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    // The repository must be a `StoryRepositoryImpl`; any other implementation
                    // fails the cast below.
                    val repository = activity.stories.value
                    val storyId = activity.storyId
                    taskState = 1
                    outcome = (repository as StoryRepositoryImpl).loadStory(storyId, this)
                    // On resume, the loaded story arrives as `result` and goes straight to
                    // `showContent`.
                    if (outcome === suspended) return suspended
                }
                // Reached with the loaded story on both paths. The value must be a
                // `StoryItemFromResult`, or the cast throws.
                activity.showContent(
                    EpisodeContent(
                        outcome as StoryItemFromResult,
                        activity.selectedEpisode,
                        activity.playbackOrigin
                    )
                )
                return Unit
            }

            20 -> {
                // Pings every 3000 ms until an exception stops it, and clears `activeJob` on the
                // way out.
                val task = target as HeartbeatTask
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultUtils.throwOnFailure(outcome)
                    } catch (t: Throwable) {
                        // A failure delivered on resume, such as a cancellation from the delay,
                        // clears `activeJob` before it is rethrown.
                        task.activeJob = null
                        throw t
                    }
                } else {
                    ResultUtils.throwOnFailure(outcome)
                }
                try {
                    // A resume at label 1 re-enters this loop, so the next ping follows straight
                    // after the delay. For example, the pings happen at about 0 ms, 3000 ms, 6000
                    // ms, and so on.
                    do {
                        task.pinger.ping()
                        // Set inside the loop so that every suspended delay resumes into the state
                        // 1 path.
                        taskState = 1
                    } while (StoryTimers.delay(3000L, this) !== suspended)
                    // Reached only when a delay suspends. A delay that does not suspend loops
                    // straight into another ping.
                    return suspended
                } catch (t: Throwable) {
                    // Any exception from `ping` or `delay` also clears `activeJob` before it is
                    // rethrown.
                    task.activeJob = null
                    throw t
                }
            }

            21 -> {
                // Calls `update` on the holder's controller with `false` and returns `Unit` once
                // it finishes.
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val controller = (target as VideoPlayerHolder).controller()
                    taskState = 1
                    if (controller.update(false, this) === suspended) return suspended
                }
                return Unit
            }

            22 -> {
                // Runs an `OnboardingAction` with the holder's application context and returns
                // `Unit` when it finishes.
                val holder = target as OnboardingContextHolder
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    // The application context is taken from the holder's context and passed in
                    // place of the holder's own context.
                    val applicationContext: Context = holder.context.applicationContext
                    val action = OnboardingAction(holder, 4)
                    taskState = 1
                    // The 4 is passed to `OnboardingAction` as it is; only suspension of the call
                    // is checked.
                    if (ContextTasks.runWithContext(applicationContext, action, this) === suspended) return suspended
                }
                return Unit
            }

            23 -> {
                // Calls `a` on the target with two `true` arguments and returns `Unit` once it
                // completes.
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val scope = target as npi.spay.gr
                    taskState = 1
                    if (scope.a(true, true, this) === suspended) return suspended
                }
                return Unit
            }

            24 -> {
                // Waits 2000 ms, then makes one call chain on the target.
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    taskState = 1
                    // If the delay does not suspend, the call chain below runs in the same call.
                    if (StoryTimers.delay(2000L, this) === suspended) return suspended
                }
                ((target as npi.spay.bt).l() as npi.spay.k20).r(npi.spay.a10())
                // If `l` returns anything other than an `npi.spay.k20`, the cast above throws
                // before this return.
                return Unit
            }

            25 -> {
                // Calls `q` on the target and returns `Unit` once it completes.
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val worker = target as npi.spay.vg
                    taskState = 1
                    if (worker.q(this) === suspended) return suspended
                }
                return Unit
            }

            26 -> {
                // Builds auth data from a stored session response and passes it to `updateState`.
                val worker = target as npi.spay.pt
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val source = worker.g
                    taskState = 1
                    // `c` may be `null`, and the cast of `e` fails if `e` is of another type.
                    val success = (source.e as npi.spay.o00).c
                    // When `c` is `null`, the outcome is `null`; otherwise it is `c`'s data cast
                    // to `SessionIdResponseBody`.
                    outcome = if (success != null) success.data as SessionIdResponseBody? else null
                    // The value here comes from a field read, not a suspending call, but it is
                    // still checked against the marker.
                    if (outcome === suspended) return suspended
                }
                // Reached on both paths. A `null` body leaves state and nonce `null` in the auth
                // data.
                val data = outcome as SessionIdResponseBody?
                val authState = worker.h
                // Built with `true`, the body's state and nonce, and a fixed identifier string.
                val authData = FakeBankAuthData(
                    true,
                    data?.state,
                    data?.nonce,
                    "E9604229-C3CC-D584-070A-DE59D36A78C3"
                )
                // `null` is passed as the first argument to `updateState`, and the new auth data
                // as the second.
                authState.updateState(null, authData)
                return Unit
            }

            27 -> {
                // Calls `q` on the target and returns `Unit` once it completes.
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val request = target as npi.spay.ah
                    taskState = 1
                    if (request.q(this) === suspended) return suspended
                }
                return Unit
            }

            28 -> {
                // Returns a stored string when one exists. Otherwise it returns the result of
                // `npi.spay.cy.b`.
                val deferred = target as npi.spay.cy
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        // Label 2 follows a suspension in `npi.spay.cy.b`, whose result is
                        // returned as this body's result.
                        if (state == 2) {
                            ResultUtils.throwOnFailure(outcome)
                            return outcome as String?
                        }
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    // `a` on the target must be an `npi.spay.ss`, or the cast on the next lines
                    // throws.
                    val storage = deferred.a
                    val key = npi.spay.wf.b
                    taskState = 1
                    val context: Context = (storage as npi.spay.ss).b
                    // Gets the preference store for the context and reads its data flow.
                    val data = (npi.spay.fp.b.getValue(context, npi.spay.fp.a[0]) as PreferenceStore).data
                    // Maps the data flow by key `npi.spay.wf.b`; the 0 is passed to `npi.spay.t0`
                    // as it is.
                    val mapped = npi.spay.t0(data, key, 0)
                    val handler = FlowHandlerTask(3, 2, null)
                    // Waits for the first value of the transformed flow. A resume at label 1
                    // delivers that value here.
                    outcome = FlowTerminals.firstValue(TransformedFlow(mapped, handler, 1), this)
                    if (outcome === suspended) return suspended
                }
                // For example, "abc" is returned at once, while `null`, "" and "   " all go on to
                // the fallback call.
                val stored = outcome as String?
                if (stored != null && !stored.isBlank()) {
                    return stored
                }
                // Relabelled so that a suspended fallback resumes into the state 2 path and
                // returns its string.
                taskState = 2
                outcome = npi.spay.cy.b(deferred, this)
                if (outcome === suspended) return suspended
                // A fallback that does not suspend returns its value here, in the same call.
                return outcome as String?
            }

            else -> {
                // Sends a request built from the merchant authorization and a `RetryBlock` through
                // `gateway.d`, then returns `Unit`.
                val login = target as npi.spay.io_2
                val state = taskState
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.INSTANCE.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val gateway = login.g
                    // Without merchant data, `Xg.b` is thrown before any label is set, so nothing
                    // is sent.
                    val merchantData: MerchantData = (login.d as npi.spay.o00).F ?: throw Xg.b
                    val authorization = merchantData.authorization
                    // The 5 is passed to `RetryBlock` as it is, together with the target.
                    val block = RetryBlock(login, null, 5)
                    // Pairs the merchant authorization with the retry block in one request.
                    val request = npi.spay.mv(authorization, block)
                    taskState = 1
                    // The request is run on Dispatchers.Default; this body waits for it
                    // to finish and then returns Unit.
                    if (gateway.d(request, Dispatchers.Default, this) === suspended) return suspended
                }
                // Reached on first entry when `gateway.d` does not suspend, and on the label 1
                // resume after it does.
                return Unit
            }
        }
    }
}
