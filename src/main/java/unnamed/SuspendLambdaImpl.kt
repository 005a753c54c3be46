/*
 * Runs four suspendable blocks as one resumable state machine: kind picks the block, label records
 * where to resume, and the untyped fields hold both the captured inputs and the locals saved
 * across each suspension. invoke calls create to get a fresh instance bound to the caller's
 * continuation and argument, then runs invokeSuspend with Unit. Each resume re-enters
 * invokeSuspend with the result of the call that suspended. Kind 0 finds the hosting MainActivity
 * and tries to sign in inside it, or else launches a prepared intent. Kind 1 builds plan and
 * bonuses flows and starts a combined collection in the given scope, and kinds 2 and 3 handle
 * email-entry and login events. Each field's meaning and type depend on kind, so every cast must
 * match the constructor that filled it.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import kotlin.coroutines.EmptyCoroutineContext
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.login.model.LoginProcess
import ru.evtatia.sdk.auth.api.login.model.LoginProcessConfirmEmail
import ru.evtatia.sdk.auth.api.login.model.LoginProcessConfirmPhone
import ru.evtatia.sdk.auth.api.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.api.model.ErrorTooFrequentlyResend
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.api.model.RegistrationProcessError
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle
import ru.evtatia.sdk.two_fa.EvtaTiaTwoFa
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody
import fenbenor.me.MainActivity

/**
 * Four suspend blocks sharing one class; [kind] selects which one runs.
 */
class SuspendLambdaImpl : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running block. It is 0 on first entry and is set to 1 or 2 just before a
     * call that may suspend. Any other value on entry is reported as an illegal state.
     */
    @JvmField
    var label: Int = 0

    /**
     * Kind 0 parks the found activity here across the first suspension, and kind 1 saves params
     * here. Kinds 2 and 3 receive the event passed to create here.
     */
    @JvmField
    var current: Any? = null

    /**
     * Set once by each constructor (0 to 3) and never changed. create, invoke and invokeSuspend
     * all branch on it.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the Context for kinds 0, 2 and 3. Kind 1 reuses it to save the repository across
     * suspension.
     */
    @JvmField
    var appContext: Any? = null

    /**
     * Kind 0 email, kind 1 saved sourceFlow, kind 2 messages channel, kind 3 router.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kind 0 onSignedIn callback, kind 1 saved flowContext, kind 2 errorMessages, kind 3
     * onAccountNotFound callback.
     */
    @JvmField
    var handler: Any? = null

    /**
     * Kind 0 intent holder, kind 1 saved params (later currentParams), kind 2 router, kind 3 login
     * route.
     */
    @JvmField
    var source: Any? = null

    /**
     * Kind 0 in-progress flag and kind 2 expired flag. In kind 1 it holds params before the plan
     * call and planFlow before the bonuses step. In kind 3 it is the resend state.
     */
    @JvmField
    var flag: Any? = null

    /**
     * Being a val, this and the other val fields only carry constructor inputs. Kind 0 uses it for
     * the account source, kind 1 for the repository, kind 2 for analytics and kind 3 for the
     * messages channel.
     */
    @JvmField
    val secondary: Any?

    @JvmField
    val tertiary: Any?

    @JvmField
    var holder: Any? = null

    /**
     * Kinds 0 and 2 use it for the result launcher, kind 1 for the flow context and kind 3 for the
     * ResultData being filled.
     */
    @JvmField
    val sink: Any?

    @JvmField
    val primary: Any?

    constructor(
        context: Context?,
        email: String?,
        onSignedIn: Function0<*>?,
        intentHolder: IntentHolder?,
        inProgress: MutableValue?,
        accountSource: LazyValue?,
        tracker: LazyValue?,
        launched: MutableValue?,
        launcher: ResultLauncher?,
        trackingState: MutableValue?,
        completion: CoroutineContinuation?,
    ) : super(2, completion) {
        // These assignments must match the casts in the kind-0 branches of create and
        // invokeSuspend. A field swapped here would fail there with a ClassCastException.
        kind = 0
        appContext = context
        target = email
        handler = onSignedIn
        source = intentHolder
        flag = inProgress
        secondary = accountSource
        tertiary = tracker
        holder = launched
        sink = launcher
        primary = trackingState
    }

    /**
     * Rebuilds an instance of the same kind from the captured fields, bound to the new completion,
     * so each run starts at label 0 with no saved state left over. The argument goes into holder
     * for kind 1, where it is the scope, and into current for kinds 2 and 3, where it is the
     * event. Kind 0 ignores it.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        when (kind) {
            0 -> return SuspendLambdaImpl(
                appContext as Context?,
                target as String?,
                handler as Function0<*>?,
                source as IntentHolder?,
                flag as MutableValue?,
                secondary as LazyValue?,
                tertiary as LazyValue?,
                holder as MutableValue?,
                sink as ResultLauncher?,
                primary as MutableValue?,
                completion,
            )
            1 -> {
                val lambda = SuspendLambdaImpl(
                    primary as npi.spay.i?,
                    secondary as npi.spay.qr?,
                    tertiary as ValueFlow?,
                    sink as ExecutionContext?,
                    completion,
                )
                // Kind 1 later launches the combined flow in this scope.
                lambda.holder = value
                return lambda
            }
            2 -> {
                val lambda = SuspendLambdaImpl(
                    target as MessageChannel?,
                    handler as ru.evtatia.sdk.auth.utils.h?,
                    source as ru.evtatia.sdk.auth.router.auth.c?,
                    primary as AuthRoute.EmailEnter?,
                    flag as MutableValue?,
                    holder as MutableValue?,
                    secondary as npi.spay.no?,
                    sink as ResultLauncher?,
                    appContext as Context?,
                    tertiary as Config?,
                    completion,
                )
                // At label 0, kind 2 dispatches on this email-entry event.
                lambda.current = value
                return lambda
            }
            else -> {
                // The kind-3 constructor takes the router first, so the fields are read back in
                // that order.
                val lambda = SuspendLambdaImpl(
                    target as ru.evtatia.sdk.auth.router.auth.c?,
                    source as AuthRoute.LoginEnter?,
                    primary as Config?,
                    handler as Function0<*>?,
                    secondary as MessageChannel?,
                    tertiary as ru.evtatia.sdk.auth.utils.h?,
                    appContext as Context?,
                    flag as MutableValue?,
                    holder as MutableValue?,
                    sink as ResultData?,
                    completion,
                )
                // At label 0, kind 3 dispatches on this login event.
                lambda.current = value
                return lambda
            }
        }
    }

    /**
     * Casts the argument to the type each kind expects and runs a fresh instance from create. It
     * returns either the block's result or COROUTINE_SUSPENDED.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        return when (kind) {
            0 -> (create(value as TaskScope?, continuation as CoroutineContinuation) as SuspendLambdaImpl).invokeSuspend(Unit)
            1 -> (create(value as TaskScope?, continuation as CoroutineContinuation) as SuspendLambdaImpl).invokeSuspend(Unit)
            2 -> (create(value as ru.evtatia.sdk.auth.email.enter.s?, continuation as CoroutineContinuation) as SuspendLambdaImpl).invokeSuspend(Unit)
            else -> (create(value as ru.evtatia.sdk.auth.login.m?, continuation as CoroutineContinuation) as SuspendLambdaImpl).invokeSuspend(Unit)
        }
    }

    /**
     * Shared entry and resume point. result is Unit on the first call and, on each resume, the
     * value or failure of the call that suspended. throwOnFailure rethrows a failure before the
     * value is used.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            // Kind 0 moves from step 0 to step 1, which waits on the account check, and then to
            // step 2, which waits on in-activity sign-in.
            0 -> {
                val email = target as String?
                val tracker = tertiary as LazyValue
                val inProgress = flag as MutableValue
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                // Read once so that later writes to label do not change which path this call
                // takes.
                val step = label
                var activity: MainActivity? = null
                if (step == 0) {
                    ResultUtils.throwOnFailure(result)
                } else if (step == 1) {
                    // Resuming after the account check, so the activity found at step 0 is read
                    // back from current.
                    activity = current as MainActivity?
                } else if (step != 2) {
                    // Any label other than 0, 1 or 2 means the block was resumed without a
                    // matching suspension.
                    Failures.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Any throw inside clears inProgress before propagating, so the flag is reset on
                // failure as well as on success.
                try {
                    // At step 2 the resume value is the sign-in outcome itself. Otherwise the
                    // outcome is computed below, and that may suspend again.
                    val signedIn: Any? = if (step == 2) {
                        ResultUtils.throwOnFailure(result)
                        result
                    } else {
                        val hasAccount: Any?
                        if (step == 0) {
                            // Walks the wrapper chain up to the hosting activity, if any.
                            var base = appContext as Context
                            while (true) {
                                // A context that is not a wrapper ends the search with no
                                // activity.
                                if (base !is ContextWrapper) {
                                    activity = null
                                    break
                                }
                                if (base is MainActivity) {
                                    activity = base
                                    break
                                }
                                // Unwraps one layer. For example, a wrapper around MainActivity
                                // matches on the second pass.
                                base = base.baseContext
                            }
                            // Saved before the call, because the local is lost if the call
                            // suspends and the method re-enters at step 1.
                            current = activity
                            // label is set before the suspending call so that a resume takes the
                            // step-1 path.
                            label = 1
                            hasAccount = GoogleAuth.hasAccount((secondary as LazyValue).value as AccountSource, this)
                            // Returning the marker suspends, and the continuation later calls
                            // invokeSuspend again with the boolean.
                            if (hasAccount === suspended) {
                                return suspended
                            }
                        } else {
                            ResultUtils.throwOnFailure(result)
                            hasAccount = result
                        }
                        // Either no account or no hosting MainActivity rules out in-activity
                        // sign-in. For example, an account present with a plain, unwrapped context
                        // still takes this path.
                        if (!(hasAccount as Boolean) || activity == null) {
                            // Falls back to the prepared intent, launched at most once.
                            val intent: Intent? = (source as IntentHolder).intent
                            if (intent != null) {
                                val launched = holder as MutableValue
                                val launcher = sink as ResultLauncher
                                val trackingState = primary as MutableValue
                                // launched is set before tracking and launching, so a later run
                                // sharing the same MutableValue sees true and skips both.
                                if (!(launched.value as Boolean)) {
                                    launched.value = true
                                    GoogleAuth.trackLaunch(email, trackingState, tracker)
                                    launcher.launch(intent, null)
                                }
                            }
                            // No in-activity sign-in was attempted.
                            false
                        } else {
                            // Cleared before suspending because step 2 no longer needs the
                            // activity.
                            current = null
                            label = 2
                            // Its outcome, or the resumed value at step 2, decides whether
                            // onSignedIn runs.
                            val outcome = ActivitySignIn.signIn(activity, this)
                            if (outcome === suspended) {
                                return suspended
                            }
                            outcome
                        }
                    }
                    // Only a true outcome records the tracking event and calls onSignedIn. false
                    // from either path does neither.
                    if (signedIn as Boolean) {
                        (tracker.value as AuthTracker).track(AuthMethod.GoogleRuEmailPassword, email)
                        (handler as Function0<*>).invoke()
                    }
                } catch (e: Throwable) {
                    inProgress.value = false
                    throw e
                }
                // Normal completion clears inProgress too.
                inProgress.value = false
                return Unit
            }
            // Kind 1 can suspend on the plan request (label 1) and on the bonuses step (label 2).
            // It returns params once the combined collection is launched.
            1 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val step = label
                val planFlow: ValueFlow?
                val sourceFlow: ValueFlow?
                val currentParams: npi.spay.i
                val flowContext: ExecutionContext?
                val repository: npi.spay.qr
                val params: npi.spay.i
                val scope: TaskScope?
                val bonusesFlow: Any?
                if (step == 2) {
                    // Resuming at label 2 rebuilds every local from the fields saved just before
                    // that suspension.
                    planFlow = flag as ValueFlow?
                    currentParams = source as npi.spay.i
                    flowContext = handler as ExecutionContext?
                    sourceFlow = target as ValueFlow?
                    repository = appContext as npi.spay.qr
                    params = current as npi.spay.i
                    scope = holder as TaskScope?
                    ResultUtils.throwOnFailure(result)
                    bonusesFlow = result
                } else {
                    val bonusParams: npi.spay.i
                    val planResult: Any?
                    if (step == 1) {
                        // At label 1, flag still holds params, which were stored there before the
                        // first call.
                        bonusParams = flag as npi.spay.i
                        currentParams = source as npi.spay.i
                        flowContext = handler as ExecutionContext?
                        sourceFlow = target as ValueFlow?
                        repository = appContext as npi.spay.qr
                        params = current as npi.spay.i
                        scope = holder as TaskScope?
                        ResultUtils.throwOnFailure(result)
                        planResult = result
                    } else if (step == 0) {
                        ResultUtils.throwOnFailure(result)
                        scope = holder as TaskScope?
                        params = primary as npi.spay.i
                        repository = secondary as npi.spay.qr
                        sourceFlow = tertiary as ValueFlow?
                        flowContext = sink as ExecutionContext?
                        val id: String? = params.d
                        val planRequest: PaymentBnplPlanRequestBody? = params.b
                        // Every local is copied into a field before the call so that a resume at
                        // label 1 can rebuild it.
                        holder = scope
                        current = params
                        appContext = repository
                        target = sourceFlow
                        handler = flowContext
                        source = params
                        flag = params
                        label = 1
                        // Called with the id and plan request taken from params. Its result is
                        // used as planFlow and may be null.
                        planResult = npi.spay.qr.b(repository, id, planRequest, this)
                        if (planResult === suspended) {
                            return suspended
                        }
                        bonusParams = params
                        currentParams = bonusParams
                    } else {
                        Failures.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    planFlow = planResult as ValueFlow?
                    val id: String? = bonusParams.d
                    val bonusesRequest: SpasiboBonusesRequestBody? = bonusParams.c
                    // State is saved again for label 2, with flag now holding planFlow in place of
                    // params.
                    holder = scope
                    current = params
                    appContext = repository
                    target = sourceFlow
                    handler = flowContext
                    source = currentParams
                    flag = planFlow
                    label = 2
                    // Bonuses are only requested when paying with bonuses.
                    bonusesFlow = if ((repository.e as npi.spay.o00).E.b.value as PayStrategy? == PayStrategy.PayWithBonuses &&
                        bonusesRequest != null
                    ) {
                        // Requires a non-null bonusesRequest as well. For example, PayWithBonuses
                        // with a null request leaves bonusesFlow null. The request runs on
                        // IoDispatcher.
                        BlockFlow(npi.spay.ih(repository.d, npi.spay.rp(id, bonusesRequest), IoDispatcher.INSTANCE, null))
                    } else {
                        null
                    }
                    if (bonusesFlow === suspended) {
                        return suspended
                    }
                }
                val bonusesResult = bonusesFlow as ValueFlow?
                val paymentFlow: ValueFlow = if (planFlow != null) {
                    // planFlow takes priority over bonusesResult. For example, a null plan and a
                    // present bonuses flow select the second branch.
                    CombinedFlow(planFlow, sourceFlow, npi.spay.s6(3, 0, null), 0)
                } else if (bonusesResult != null) {
                    CombinedFlow(bonusesResult, sourceFlow, npi.spay.s6(3, 1, null), 0)
                } else {
                    // Fallback when there is neither a plan flow nor a bonuses flow, so only
                    // sourceFlow is transformed.
                    TransformedFlow(TransformLambda(3, 5, null), sourceFlow, EmptyCoroutineContext, -2, OverflowPolicy.SUSPEND)
                }
                // The wrapped flow runs on flowContext.
                val combined = FlowDispatch.flowOn(npi.spay.ce(paymentFlow, repository, currentParams, flowContext, 1), flowContext)
                // launchIn starts the collection in scope without waiting, so this block returns
                // right after.
                FlowLaunch.launchIn(EachFlow(combined, npi.spay.v9(repository, null, 2), 3), scope)
                // The block's result is params, not Unit.
                return params
            }
            // Kind 2 handles one email-entry event. Only showing a message can suspend (label 1),
            // and a resume just checks for failure and finishes.
            2 -> {
                val enter = primary as AuthRoute.EmailEnter?
                val router = source as ru.evtatia.sdk.auth.router.auth.c
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Failures.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resume after a message was shown, with nothing left to do.
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val event = current as ru.evtatia.sdk.auth.email.enter.s?
                    if (event is ru.evtatia.sdk.auth.email.enter.p) {
                        val failure = event.a
                        val isFeatureFailure = failure is FeatureFailure
                        // An expired registration process only raises the expired flag and shows
                        // no message.
                        if (isFeatureFailure && (failure as FeatureFailure).error is RegistrationProcessError.ProcessExpired) {
                            (flag as MutableValue).value = true
                        } else {
                            val messages = target as MessageChannel?
                            val errorMessages = handler as ru.evtatia.sdk.auth.utils.h
                            val resendState = holder as MutableValue
                            // label is set before either branch, but only the message call can
                            // suspend.
                            label = 1
                            val outcome: Any?
                            if (isFeatureFailure && (failure as FeatureFailure).error is ErrorTooFrequentlyResend) {
                                // A too-frequent resend stores the next allowed time in
                                // resendState instead of showing an error.
                                val nextResendFrom: OffsetDateTime = ((failure as FeatureFailure).error as ErrorTooFrequentlyResend).nextResendFrom
                                resendState.value = ru.evtatia.sdk.auth.waitConfirm.presentation.a(nextResendFrom)
                                outcome = Unit
                            } else {
                                // Any other failure shows the text from errorMessages on the
                                // messages channel. This may suspend.
                                outcome = ru.evtatia.sdk.auth.qrAuth.success.presentation.a.d(messages, errorMessages.b(failure), this)
                            }
                            if (outcome === suspended) {
                                return suspended
                            }
                        }
                    } else if (event is ru.evtatia.sdk.auth.email.enter.r) {
                        router.b(event.a, enter)
                    } else if (event is ru.evtatia.sdk.auth.email.enter.q) {
                        val analytics = secondary as npi.spay.no?
                        val launcher = sink as ResultLauncher
                        val context = appContext as Context?
                        val config = tertiary as Config
                        val process = event.a
                        // Two process types open the two-factor confirm screen through launcher.
                        // Any other process is passed to router.a together with the route.
                        if (process is ru.evtatia.sdk.auth.api.registrationV2.domain.j) {
                            val processId: String? = process.c
                            val twoFa = EvtaTiaTwoFa
                            twoFa.initTwoFaAnalyticsLogger(analytics)
                            val apiHost = config.apiHost
                            val accessToken = config.accessToken
                            // A null or zero-length access token is passed on as null.
                            val token = if (accessToken != null && accessToken.length != 0) accessToken else null
                            val confirmationHelpActionVisible = config.confirmationHelpActionVisible
                            val style: ComposeStyle? = config.style
                            launcher.launch(
                                twoFa.confirm(
                                    context,
                                    ru.evtatia.sdk.two_fa.Config(processId, apiHost, token, confirmationHelpActionVisible, style),
                                ),
                                null,
                            )
                        } else if (process is ru.evtatia.sdk.auth.api.registrationV2.domain.k) {
                            // Same launch as the branch above, for the other process type.
                            val processId: String? = process.c
                            val twoFa = EvtaTiaTwoFa
                            twoFa.initTwoFaAnalyticsLogger(analytics)
                            val apiHost = config.apiHost
                            val accessToken = config.accessToken
                            val token = if (accessToken != null && accessToken.length != 0) accessToken else null
                            val confirmationHelpActionVisible = config.confirmationHelpActionVisible
                            val style: ComposeStyle? = config.style
                            launcher.launch(
                                twoFa.confirm(
                                    context,
                                    ru.evtatia.sdk.two_fa.Config(processId, apiHost, token, confirmationHelpActionVisible, style),
                                ),
                                null,
                            )
                        } else {
                            // Processes that need no two-factor confirmation are routed with the
                            // current email route.
                            router.a(process, enter)
                        }
                    } else {
                        // An event outside the four handled types reaches noMatch, and the block
                        // returns null.
                        if (event !is ru.evtatia.sdk.auth.email.enter.o) {
                            Branches.noMatch()
                            return null
                        }
                        router.c()
                    }
                }
                return Unit
            }
            else -> {
                // Kind 3 mirrors kind 2 for login events, but here the router sits in target and
                // the route in source.
                val router = target as ru.evtatia.sdk.auth.router.auth.c
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        Failures.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val event = current as ru.evtatia.sdk.auth.login.m?
                    if (event is ru.evtatia.sdk.auth.login.k) {
                        val config = primary as Config
                        val onAccountNotFound = handler as Function0<*>
                        val messages = secondary as MessageChannel?
                        val errorMessages = tertiary as ru.evtatia.sdk.auth.utils.h
                        val context = appContext as Context
                        val resendState = flag as MutableValue
                        val failure = event.a
                        // label is set before the branches, though only the message calls can
                        // actually suspend.
                        label = 1
                        val outcome: Any?
                        if (failure is IllegalParametersFailure) {
                            val parameterNames = failure.parameterNames
                            if (parameterNames != null) {
                                // Only a failure naming the parameter "value" shows the localized
                                // illegal-value text. For example, names ["login"] or a null list
                                // show nothing.
                                if (parameterNames.firstOrNull { it == "value" } != null) {
                                    val text = context.getString(R.string.auth_login_illegal_value_error)
                                    outcome = ru.evtatia.sdk.auth.qrAuth.success.presentation.a.d(messages, text, this)
                                } else {
                                    outcome = Unit
                                }
                            } else {
                                outcome = Unit
                            }
                        } else if (!config.enableAutoEnrollment || failure !is FeatureFailure ||
                            failure.error !is ErrorAccountNotFound
                        ) {
                            // Reached unless auto-enrollment is on and the failure is
                            // account-not-found. In that case onAccountNotFound runs instead of
                            // any message.
                            if (failure is FeatureFailure && failure.error is ErrorTooFrequentlyResend) {
                                val nextResendFrom: OffsetDateTime = (failure.error as ErrorTooFrequentlyResend).nextResendFrom
                                // As in kind 2, a too-frequent resend only records the next
                                // allowed time.
                                resendState.value = ru.evtatia.sdk.auth.waitConfirm.presentation.a(nextResendFrom)
                                outcome = Unit
                            } else {
                                outcome = ru.evtatia.sdk.auth.qrAuth.success.presentation.a.d(messages, errorMessages.b(failure), this)
                            }
                        } else {
                            // Auto-enrollment path. It shows no message and does not suspend.
                            onAccountNotFound.invoke()
                            outcome = Unit
                        }
                        if (outcome === suspended) {
                            return suspended
                        }
                    } else if (event is ru.evtatia.sdk.auth.login.j) {
                        (holder as MutableValue).value = true
                    } else if (event is ru.evtatia.sdk.auth.login.l) {
                        var process: LoginProcess? = event.a
                        val resultData = sink as ResultData
                        val login = event.b
                        // Phone confirmation records the phone in resultData, and email
                        // confirmation is copied with the entered login. Other processes are
                        // routed unchanged.
                        if (process is LoginProcessConfirmPhone) {
                            resultData.phone = process.phone
                        } else if (process is LoginProcessConfirmEmail) {
                            process = process.copy(login = login)
                        }
                        // The route is read from source at this point, not captured earlier.
                        router.b(process, source as AuthRoute.LoginEnter?)
                    } else {
                        // Any other login type reaches noMatch, and the block returns null.
                        if (event !is ru.evtatia.sdk.auth.login.i) {
                            Branches.noMatch()
                            return null
                        }
                        router.c()
                    }
                }
                // Every handled kind-3 path completes with Unit.
                return Unit
            }
        }
    }

    /**
     * Kind-3 constructor. Its field placement must match create's final branch and the kind-3 path
     * of invokeSuspend.
     */
    constructor(
        router: ru.evtatia.sdk.auth.router.auth.c?,
        enter: AuthRoute.LoginEnter?,
        config: Config?,
        onAccountNotFound: Function0<*>?,
        messages: MessageChannel?,
        errorMessages: ru.evtatia.sdk.auth.utils.h?,
        context: Context?,
        resendState: MutableValue?,
        confirmState: MutableValue?,
        resultData: ResultData?,
        completion: CoroutineContinuation?,
    ) : super(2, completion) {
        // Fixing kind here routes create, invoke and invokeSuspend to the login-event block.
        kind = 3
        target = router
        source = enter
        primary = config
        handler = onAccountNotFound
        secondary = messages
        tertiary = errorMessages
        appContext = context
        flag = resendState
        holder = confirmState
        sink = resultData
    }

    /**
     * Kind-2 constructor. Its field placement must match create's kind-2 branch and the kind-2
     * path of invokeSuspend.
     */
    constructor(
        messages: MessageChannel?,
        errorMessages: ru.evtatia.sdk.auth.utils.h?,
        router: ru.evtatia.sdk.auth.router.auth.c?,
        enter: AuthRoute.EmailEnter?,
        expiredState: MutableValue?,
        resendState: MutableValue?,
        analytics: npi.spay.no?,
        launcher: ResultLauncher?,
        context: Context?,
        config: Config?,
        completion: CoroutineContinuation?,
    ) : super(2, completion) {
        // Fixing kind here routes every later call to the email-entry block.
        kind = 2
        target = messages
        handler = errorMessages
        source = router
        primary = enter
        flag = expiredState
        holder = resendState
        secondary = analytics
        sink = launcher
        appContext = context
        tertiary = config
    }

    /**
     * Kind-1 constructor. It fills only the val inputs, while create puts the scope in holder and
     * invokeSuspend uses the other var fields as saved state.
     */
    constructor(
        params: npi.spay.i?,
        repository: npi.spay.qr?,
        sourceFlow: ValueFlow?,
        flowContext: ExecutionContext?,
        completion: CoroutineContinuation?,
    ) : super(2, completion) {
        // Fixing kind here routes every later call to the flow-building block.
        kind = 1
        primary = params
        secondary = repository
        tertiary = sourceFlow
        sink = flowContext
    }
}
