/*
 * Runs one of many small suspending bodies in a single coroutine class, picking the body by
 * caseIndex. Each instance keeps two captured values, capturedState and capturedArgs, plus a label
 * that records whether the body has passed its one suspension point. invoke builds a fresh
 * instance through create and starts it with Unit; if a suspended call later resumes,
 * invokeSuspend runs again and the label 1 branch finishes the body. Most bodies collect a flow
 * into a collector bound to a screen or observer, while others cache a config, post data on
 * Dispatchers.IO, parse an offer, load a value into a state flow, deliver a payment result or run
 * an authorization.
 */
package app.spay

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import spay.sdk.RedirectActivity
import spay.sdk.SPaySdkApp
import spay.sdk.api.PaymentResult
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import unnamed.FlowAdapter
import unnamed.ResultChecks
import unnamed.collect
import unnamed.postOn
import unnamed.skc
import unnamed.tpe
import unnamed.yka

/**
 * Coroutine body shared by several flows of the SDK; [caseIndex] selects which body runs.
 */
@Suppress("UNCHECKED_CAST")
class SdkFlowCoroutine private constructor(
    @JvmField val caseIndex: Int,
    @JvmField var capturedState: Any?,
    @JvmField val capturedArgs: Any?,
    completion: Continuation<Any?>?,
) : tpe(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Step marker for invokeSuspend: 0 means the body has not run yet, and 1 means it is parked at
     * or past its only suspending call. Every case sets it to 1 just before that call, and any
     * other value is routed to the illegal-state branch.
     */
    @JvmField
    var label = 0

    /**
     * Puts the flow in capturedState and the target in capturedArgs. Only the argument order
     * differs from the next constructor, which fills the same two slots.
     */
    constructor(flow: Flow<*>, completion: Continuation<Any?>?, target: Any?, caseIndex: Int) :
        this(caseIndex, flow, target, completion)

    /**
     * create uses this constructor for every case that it does not handle specially, copying both
     * captured values unchanged into the new instance.
     */
    constructor(state: Any?, target: Any?, completion: Continuation<Any?>?, caseIndex: Int) :
        this(caseIndex, state, target, completion)

    /**
     * Leaves capturedState null and stores the view model in capturedArgs. create uses it for
     * cases 6, 18, 24 and 27, whose bodies either fill capturedState themselves or receive it from
     * the value given to create.
     */
    constructor(viewModel: BaseViewModel, completion: Continuation<Any?>?, caseIndex: Int) :
        this(caseIndex, null, viewModel, completion)

    /**
     * Entered once with Unit from invoke, and again with the resumed value if the body suspended.
     * In each case the label 0 branch does the work and sets label to 1 before its suspending
     * call, so a resume goes to branch 1 and does not redo that work. A body returns the suspended
     * marker while it is parked and otherwise returns its final value, which is Unit for most
     * cases.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        // Each suspending call's return is compared with this marker; handing it back tells the
        // caller that the body is parked and will be resumed later.
        val suspended = COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = capturedState as SharedFlow<Any?>
                        val collector = SessionCollector(capturedArgs as SessionObserver, 0)
                        // Setting the label before collecting is what makes a later resume land in
                        // branch 1. If it were set afterwards, a resume would start a second
                        // collection of the same flow.
                        label = 1
                        // When collect finishes without suspending, control drops to the return of
                        // Unit in the same call. When it suspends, the marker is returned now and
                        // Unit comes on the resume.
                        if (flow.collect(collector, this) == suspended) return suspended
                    }
                    // Resume path: the collection has already ended, so only the incoming result
                    // is checked before Unit is returned.
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        // Only reached when label holds a value other than 0 or 1, which no branch
                        // here ever sets. The return of null runs only if illegalState returns.
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached both when collect returned without suspending and on resume through
                // branch 1. Most of the collecting cases end the same way.
                return Unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = capturedState as FlowAdapter
                        // Same collect-then-finish pattern as case 0, but over a FlowAdapter with
                        // the card list screen as target. Every StateCollector in this class is
                        // given a different integer as its second argument.
                        val collector = StateCollector(capturedArgs as CardListScreen, 11)
                        label = 1
                        if (flow.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            2 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = capturedState as SharedFlow<Any?>
                        // Case 2 differs from case 1 only in collecting a SharedFlow and in
                        // targeting the bank list observer.
                        val collector = StateCollector(capturedArgs as BankListObserver, 12)
                        label = 1
                        if (flow.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            3 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = capturedState as FlowAdapter
                        val collector = StateCollector(capturedArgs as ConfirmationScreen, 13)
                        label = 1
                        if (flow.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            4 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = capturedState as FlowAdapter
                        val collector = StateCollector(capturedArgs as OtpScreen, 14)
                        label = 1
                        if (flow.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            5 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Case 5 does no collecting: it passes the app and the init config to
                        // SPaySdkApp.cacheConfigToPreferences, which is the single suspending step
                        // of this body.
                        val app = capturedState as SPaySdkApp
                        val config = capturedArgs as SPaySdkInitConfig
                        label = 1
                        if (SPaySdkApp.cacheConfigToPreferences(app, config, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            6 -> {
                // Case 6 returns the parsed offer, or null, instead of Unit. With a null response
                // or a null offerText, nothing is parsed, no event is posted, the label stays 0
                // and null is returned at once.
                var outcome: Any? = null
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val data = capturedState as PaymentPlanBnplResponseBody?
                        val info = data?.offerText
                        // Parsing runs only for non-null text. If OfferParser.parse yields null,
                        // the body also ends with null and posts nothing.
                        val offer = if (info != null) OfferParser.parse(info) else null
                        outcome = offer
                        if (offer != null) {
                            // capturedArgs holds the view model because create builds this case
                            // through the view model constructor and puts invoke's first argument,
                            // the response body, into capturedState.
                            val channel = (capturedArgs as BnplViewModel).offerEvents
                            val event = OfferEvent(offer.text)
                            // The response is no longer needed, so its slot is reused to keep the
                            // offer across the post. Branch 1 reads it back so that it can return
                            // the same offer.
                            capturedState = offer
                            label = 1
                            // A suspended post makes the body return the marker instead of the
                            // offer; the offer is then returned on resume from branch 1.
                            if (channel.post(event, this) == suspended) outcome = suspended
                        }
                    }
                    1 -> {
                        // Restores the offer saved before suspending. The value passed to resume
                        // is only checked and is otherwise ignored.
                        outcome = capturedState as ParsedOffer?
                        ResultChecks.throwOnFailure(result)
                    }
                    else -> SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                }
                // Returns the offer when the post completed at once, the marker while parked, or
                // null when no offer was parsed.
                return outcome
            }
            7 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = capturedState as FlowAdapter
                        // Case 7 targets the status screen and, like the other screen cases, ends
                        // with Unit once collection completes.
                        val collector = StateCollector(capturedArgs as StatusScreen, 15)
                        label = 1
                        if (flow.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            8 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = capturedState as FlowAdapter
                        // Case 8 uses a RedirectCollector bound to the redirect activity in place
                        // of a StateCollector; the rest follows case 0.
                        val collector = RedirectCollector(capturedArgs as RedirectActivity, 2)
                        label = 1
                        if (flow.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            9 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Case 9 takes the paymentEvents store from the repository held in
                        // capturedState, and the data to post from capturedArgs.
                        val store = (capturedState as PaymentRepository).paymentEvents
                        val paymentData = capturedArgs as PaymentData
                        label = 1
                        // The payment data is posted to paymentEvents with Dispatchers.IO. A suspended post
                        // finishes through branch 1 with Unit.
                        if (store.postOn(paymentData, Dispatchers.IO, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            10 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = capturedState as FlowAdapter
                        val collector = StateCollector(capturedArgs as LoadingScreen, 16)
                        label = 1
                        if (flow.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            11 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = capturedState as FlowAdapter
                        val collector = StateCollector(capturedArgs as ProfileScreen, 17)
                        label = 1
                        if (flow.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            12 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Case 12 repeats case 9 with the repository's bnplEvents store and
                        // BnplData, and also posts on Dispatchers.IO.
                        val store = (capturedState as PaymentRepository).bnplEvents
                        val bnplData = capturedArgs as BnplData
                        label = 1
                        if (store.postOn(bnplData, Dispatchers.IO, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            13 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Case 13 collects the flow reached through member b of the captured skc
                        // value, not the value itself.
                        val events = capturedState as skc<Any?>
                        val collector = StateCollector(capturedArgs as OrderObserver, 18)
                        label = 1
                        if (events.b.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            14 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = capturedState as FlowAdapter
                        val collector = StateCollector(capturedArgs as OrderScreen, 20)
                        label = 1
                        if (flow.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            15 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = capturedState as FlowAdapter
                        val collector = StateCollector(capturedArgs as BnplScreen, 19)
                        label = 1
                        if (flow.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            16 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = capturedState as FlowAdapter
                        // Case 16 targets the error screen, with the same collect-then-Unit shape.
                        val collector = StateCollector(capturedArgs as ErrorScreen, 0)
                        label = 1
                        if (flow.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            17 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = capturedState as FlowAdapter
                        // Case 17 uses an AuthCollector bound to the fragment held in
                        // capturedArgs.
                        val collector = AuthCollector(capturedArgs as EmissionsAuthFragment, 0)
                        label = 1
                        if (flow.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            18 -> {
                // Case 18 loads a value on Dispatchers.IO and writes it into the view model's
                // state flow. widget is assigned on both paths, from the view model in branch 0
                // and from capturedState in branch 1, so the final write always has a target.
                val widget: MutableStateFlow<Any?>
                var loaded = result
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val data = capturedArgs as LoaderViewModel
                        widget = data.state
                        val dataSource = data.dataSource
                        // Stored so that branch 1 can recover the same state flow after a resume,
                        // since locals do not survive suspension.
                        capturedState = widget
                        label = 1
                        // The loaded value comes either from this call directly or, after
                        // suspension, from the result passed to resume. Both paths reach widget.value
                        // below.
                        loaded = yka.T(Dispatchers.IO, LoadCoroutine(dataSource, null, 5), this)
                        if (loaded == suspended) return suspended
                    }
                    1 -> {
                        widget = capturedState as MutableStateFlow<Any?>
                        ResultChecks.throwOnFailure(result)
                    }
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Whatever the loader produced, including null, replaces the flow's value. A
                // failure that is thrown in branch 1 skips this write.
                widget.value = loaded
                return Unit
            }
            19 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val events = capturedState as skc<Any?>
                        // Case 19 collects through member b of the skc value, as case 13 does, but
                        // with a NavigationCollector for the navigation observer.
                        val collector = NavigationCollector(capturedArgs as NavigationObserver, 0)
                        label = 1
                        if (events.b.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            20 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val events = capturedState as SharedFlow<Any?>
                        // Case 20 passes 0 to EventCollector, while case 22 passes 2 to the same
                        // collector type over a state flow.
                        val collector = EventCollector(capturedArgs as EventObserver, 0)
                        label = 1
                        if (events.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            21 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = capturedState as FlowAdapter
                        val collector = StateCollector(capturedArgs as MainScreen, 1)
                        label = 1
                        if (flow.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            22 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val events = capturedState as StateFlow<*>
                        val collector = EventCollector(capturedArgs as EventObserver, 2)
                        label = 1
                        // Collecting a state flow never completes normally
                        (events as MutableStateFlow<Any?>).collect(collector, this)
                        // The marker is returned without checking what collect handed back. This
                        // body therefore ends only through branch 1 if it is ever resumed, or by
                        // an exception such as cancellation.
                        return suspended
                    }
                    1 -> {
                        // Branch 1 exists only for a resume: it checks the result and ends the
                        // body with Unit.
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            23 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val events = capturedState as Flow<Any?>
                        // Case 23 accepts any Flow and collects it with a StateCollector for the
                        // loading observer.
                        val collector = StateCollector(capturedArgs as LoadingObserver, 2)
                        label = 1
                        if (events.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            24 -> {
                // Case 24 runs the same offer parsing as case 6 but posts to the offer events of a
                // BnplPlanViewModel; create treats both cases alike.
                var outcome: Any? = null
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val data = capturedState as PaymentPlanBnplResponseBody?
                        val info = data?.offerText
                        val offer = if (info != null) OfferParser.parse(info) else null
                        outcome = offer
                        if (offer != null) {
                            val channel = (capturedArgs as BnplPlanViewModel).offerEvents
                            val event = OfferEvent(offer.text)
                            capturedState = offer
                            label = 1
                            // As in case 6, a suspended post returns the marker, and the offer
                            // comes back from branch 1.
                            if (channel.post(event, this) == suspended) outcome = suspended
                        }
                    }
                    1 -> {
                        outcome = capturedState as ParsedOffer?
                        ResultChecks.throwOnFailure(result)
                    }
                    else -> SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            25 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = capturedState as FlowAdapter
                        // Case 25 targets the parts screen with its own StateCollector number.
                        val collector = StateCollector(capturedArgs as PartsScreen, 3)
                        label = 1
                        if (flow.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            26 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val events = capturedState as Flow<Any?>
                        // Case 26 collects a plain Flow with a NavigationCollector, unlike case
                        // 19, which goes through the skc member.
                        val collector = NavigationCollector(capturedArgs as NavigationObserver, 1)
                        label = 1
                        if (events.collect(collector, this) == suspended) return suspended
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            27 -> {
                // Read before the branches because both paths, and the closing steps after them,
                // need the view model. create builds this case through the view model constructor,
                // so capturedArgs holds it.
                val handler = capturedArgs as PaymentViewModel
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // With no callback registered, no result is delivered or awaited, and the
                        // body goes straight to the closing navigation and finish steps.
                        val callback = EmissionsAuth.resultCallback
                        if (callback != null) {
                            var res = handler.paymentResult
                            // Only a missing result makes the body wait. A result the view model
                            // already holds is passed to the callback in the same call.
                            if (res == null) {
                                // The callback is kept in capturedState because branch 1 must
                                // invoke the same callback after the wait, and locals do not
                                // survive suspension.
                                capturedState = callback
                                label = 1
                                val awaited = PaymentViewModel.awaitPaymentResult(handler, this)
                                if (awaited == suspended) return suspended
                                // When awaitPaymentResult finishes at once, its value is cast and
                                // delivered here instead of through branch 1.
                                res = awaited as PaymentResult
                            }
                            callback.invoke(res)
                        }
                    }
                    1 -> {
                        val callback = capturedState as (Any?) -> Any?
                        ResultChecks.throwOnFailure(result)
                        // On resume, the awaited payment result arrives as the resume value and
                        // goes to the saved callback.
                        callback.invoke(result as PaymentResult)
                    }
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reads the current screen from the view model's UI state after a result has been
                // delivered or skipped. Both branches reach this point.
                val finalState = ((handler.store as StateStore).state.flow.value as UiState).screen
                // Any screen other than FinalScreen leads to a CloseCommand being sent to the
                // navigator. On the final screen no navigation happens, but onFinish still runs.
                if (finalState !is FinalScreen) {
                    (handler.navigator as ScreenNavigator).navigate(CloseCommand)
                }
                // onFinish is optional; when it is null, the body ends without a call.
                handler.onFinish?.invoke()
                return Unit
            }
            28 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val events = capturedState as StateFlow<*>
                        val collector = StateCollector(capturedArgs as ProgressObserver, 6)
                        label = 1
                        // Collecting a state flow never completes normally
                        (events as MutableStateFlow<Any?>).collect(collector, this)
                        return suspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            else -> {
                // Every caseIndex without its own branch runs this authorization body.
                // capturedState holds the fragment and capturedArgs holds the list handed to
                // authorize, and create copies both unchanged.
                val fragment = capturedState as EmissionsAuthFragment
                val step = label
                // Same guard as in the other cases, checked before any work so that an instance
                // with an unknown label never calls authorize.
                if (step != 0 && step != 1) {
                    SdkInternals.Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Only the first entry checks the result outside the try; on resume, the check is
                // done inside it.
                if (step == 0) {
                    ResultChecks.throwOnFailure(result)
                }
                // A failure from authorize, from requireActivity or from the casts is turned into
                // AuthError for the view model rather than thrown to the caller.
                try {
                    var authResult = result
                    if (step == 0) {
                        val sdkApp = fragment.emissionsAuth
                        val activity = capturedArgs as ArrayList<*>
                        // requireActivity throws when the fragment has no activity, and the cast
                        // fails unless the host is a RedirectActivity. Either way, the catch below
                        // reports AuthError.
                        val redirectActivity = fragment.requireActivity() as RedirectActivity
                        // Set before authorize so that a resume takes the else path and uses the
                        // value passed in as the auth result.
                        label = 1
                        authResult = sdkApp.authorize(activity, redirectActivity, this)
                        if (authResult == suspended) return suspended
                    } else {
                        // Because this check sits inside the try, a failure delivered by resume is
                        // handled like a thrown error and becomes AuthError.
                        ResultChecks.throwOnFailure(result)
                    }
                    (fragment.viewModel() as PaymentViewModel).handleAuthResult(authResult as AuthResult)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that the coroutine still cancels instead of
                    // reporting an AuthError.
                    throw e
                } catch (t: Throwable) {
                    t.toString()
                    (fragment.viewModel() as PaymentViewModel).handleAuthResult(AuthError())
                }
                // Unit is returned after either result-handling path; only the suspended marker or
                // an unknown label returns anything else.
                return Unit
            }
        }
    }

    /**
     * Builds the instance that actually runs for one call, always starting with label 0. Cases 6
     * and 24 store the value argument, the response body to parse, in capturedState. Cases 18 and
     * 27 ignore the value and keep only the view model. Every other case also ignores the value
     * and copies both captured values.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<*> {
        val continuation = completion as Continuation<Any?>
        return when (caseIndex) {
            // The cast requires the instance for these cases to hold a view model in capturedArgs;
            // the new capturedState is then replaced with value.
            6, 24 -> SdkFlowCoroutine(capturedArgs as BaseViewModel, continuation, caseIndex).also {
                it.capturedState = value
            }
            18, 27 -> SdkFlowCoroutine(capturedArgs as BaseViewModel, continuation, caseIndex)
            else -> SdkFlowCoroutine(capturedState, capturedArgs, continuation, caseIndex)
        } as Continuation<Unit>
    }

    /**
     * p1 is the value passed to create and p2 is the completion. Each call builds a fresh instance
     * and starts it with Unit, so the instance that invoke is called on keeps label 0 and can be
     * invoked again. The return is either the suspended marker or the body's final value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as SdkFlowCoroutine).invokeSuspend(Unit)
    }
}
