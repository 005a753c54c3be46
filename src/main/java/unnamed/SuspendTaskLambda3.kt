/*
 * Runs one of thirty suspend bodies, chosen by variant, over a captured target and argument. The
 * bodies observe node state, show a floating text toolbar until its session ends, publish an
 * active request, log in through Parse, load a session and count retries on failure, drive account
 * lookup and registration, call authenticated service endpoints, and send screen events into
 * sinks. invoke binds a fresh instance to the caller's continuation and starts invokeSuspend on
 * it, so every run begins with label at 0. Within each variant, label is set before every
 * suspending call so that a later resume enters the matching branch; dismissToolbar is the cleanup
 * shared by the toolbar variant.
 */
package unnamed

import android.app.Application
import android.os.Looper
import android.view.ActionMode
import android.view.View

import com.parse.ParseUser
import com.parse.boltsinternal.Task

import ru.evtatia.sdk.auth.api.account.socialAccount.method.SocialAccountRequest
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.cryptogramAuth.method.CryptogramAuthRequest
import ru.evtatia.sdk.auth.api.cryptogramAuth.method.CryptogramAuthValidateRequest
import ru.evtatia.sdk.auth.api.enrollment.method.EnrollmentRequest
import ru.evtatia.sdk.auth.api.login.method.LoginRequest
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryIdentifierRequest
import ru.evtatia.sdk.auth.api.sessionTicket.SessionTicketRepository
import ru.evtatia.sdk.auth.api.sessionTicket.method.SessionTicketVerifyRequest

/**
 * Suspend lambda shared by several call sites; [variant] selects which body runs.
 */
class SuspendTaskLambda3(
    @JvmField var target: Any?,
    @JvmField val argument: Any?,
    completion: CoroutineContinuation,
    @JvmField val variant: Int,
) : SuspendLambdaBase(1, completion), Function1<Any?, Any?> {

    /**
     * Resume point of the running variant's state machine: 0 means not yet started, and 1, or 2 in
     * variants 5, 6 and 7, is written just before a suspending call so that the next invokeSuspend
     * continues after that call. Any other value makes the branch report an illegal state and give
     * null as its result.
     */
    @JvmField
    var label: Int = 0

    /**
     * Variant 28 only: the owner is stored as target and the ticket string as argument. create and
     * invoke rebuild instances through this constructor, passing the two back in this order, so
     * the ticket stays in argument.
     */
    constructor(
        ticket: String,
        completion: CoroutineContinuation,
        owner: ru.evtatia.sdk.auth.transferData.a,
    ) : this(owner, ticket, completion, 28)

    /**
     * Variant 5 only: target starts null because this variant uses target as scratch space to
     * carry a load failure across the suspension for the retry count (label 2).
     */
    constructor(loader: SessionLoader, completion: CoroutineContinuation) : this(null, loader, completion, 5)

    /**
     * Copies target and argument into a new instance with the same variant, tied to the given
     * completion. The casts check that the captured values match what the variant expects, so a
     * mismatch throws ClassCastException here rather than later inside invokeSuspend. For example,
     * an instance with variant 31 falls into the last branch and yields a variant-29 instance,
     * with the same casts applied to its values.
     */
    override fun create(completion: CoroutineContinuation): CoroutineContinuation {
        return when (variant) {
            0 -> SuspendTaskLambda3(target as SourceNode, argument as NodeCallback, completion, 0)
            1 -> SuspendTaskLambda3(target as TargetNode, argument as NodeCallback, completion, 1)
            2 -> SuspendTaskLambda3(target as FloatingTextToolbar, argument as ToolbarItems, completion, 2)
            3 -> SuspendTaskLambda3(target as RequestTracker, argument as TrackedRequest, completion, 3)
            4 -> SuspendTaskLambda3(target as ParseAuthProvider, argument as Map<*, *>, completion, 4)
            // Goes through the variant-5 constructor, so the copy's target is null even if this
            // instance's target already holds a stored load error.
            5 -> SuspendTaskLambda3(argument as SessionLoader, completion)
            6 -> SuspendTaskLambda3(target as String, argument as MutableValue, completion, 6)
            7 -> SuspendTaskLambda3(target as AuthFlowMode, argument as String, completion, 7)
            8 -> SuspendTaskLambda3(target as Function2<*, *, *>, argument as ValueHolder, completion, 8)
            9 -> SuspendTaskLambda3(target as DelegatingHost, argument as DelegateBinding, completion, 9)
            10 -> SuspendTaskLambda3(target as RequestHandler, argument as ChannelRequest, completion, 10)
            11 -> SuspendTaskLambda3(target as app.spay.ServiceBundle, argument as OauthServiceProvider, completion, 11)
            12 -> SuspendTaskLambda3(target as app.spay.ServiceBundle, argument as SocialAccountRequest, completion, 12)
            13 -> SuspendTaskLambda3(target as app.spay.ServiceBundle, argument as CryptogramAuthRequest, completion, 13)
            14 -> SuspendTaskLambda3(
                target as app.spay.ServiceBundle,
                argument as CryptogramAuthValidateRequest,
                completion,
                14
            )
            15 -> SuspendTaskLambda3(target as app.spay.ServiceBundle, argument as EnrollmentRequest, completion, 15)
            16 -> SuspendTaskLambda3(target as app.spay.ServicePair, argument as LoginRequest, completion, 16)
            17 -> SuspendTaskLambda3(
                target as app.spay.ServicePair,
                argument as PasswordRecoveryIdentifierRequest,
                completion,
                17
            )
            18 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.api.sessionTicket.d,
                argument as SessionTicketVerifyRequest,
                completion,
                18
            )
            19 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.acceptTerms.impl.e,
                argument as ru.evtatia.sdk.auth.email.confirm.a,
                completion,
                19
            )
            20 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.auxToken.impl.c,
                argument as ru.evtatia.sdk.auth.login.h,
                completion,
                20
            )
            21 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.acceptTerms.impl.e,
                argument as ru.evtatia.sdk.auth.nickname.j,
                completion,
                21
            )
            22 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.passport.impl.g,
                argument as ru.evtatia.sdk.auth.passport.l0,
                completion,
                22
            )
            23 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.auxToken.impl.c,
                argument as ru.evtatia.sdk.auth.password.finish.e,
                completion,
                23
            )
            24 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.confirmationHelp.impl.a,
                argument as ru.evtatia.sdk.auth.phone.countries.a,
                completion,
                24
            )
            25 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.acceptTerms.impl.e,
                argument as ru.evtatia.sdk.auth.phone.enter.a,
                completion,
                25
            )
            26 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.socialAccounts.esia.impl.d,
                argument as PayloadHolder,
                completion,
                26
            )
            27 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.socialAccounts.vkId.impl.c,
                argument as ru.evtatia.sdk.auth.acceptTerms.impl.i,
                completion,
                27
            )
            // The owner is read from target and passed last, and the ticket goes back into
            // argument, mirroring the order the variant-28 constructor uses.
            28 -> {
                val owner = target as ru.evtatia.sdk.auth.transferData.a
                SuspendTaskLambda3(argument as String, completion, owner)
            }
            else -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.passport.impl.g,
                argument as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.y,
                completion,
                29
            )
        }
    }

    /**
     * Entry point as a one-argument function whose only argument is the continuation. Variants 0
     * to 10 build their instance through create, and the rest construct it directly with the same
     * casts. Both routes give a fresh instance with label 0 and run its first step with Unit. The
     * receiver's own label is never changed here. The value returned is either the body's result
     * or the suspension marker.
     */
    override fun invoke(p1: Any?): Any? {
        // The single argument must be a continuation; anything else throws ClassCastException
        // before any body runs.
        val completion = p1 as CoroutineContinuation
        // Every branch runs invokeSuspend on a new instance, never on this one, so concurrent or
        // repeated invocations do not share label or the scratch use of target.
        return when (variant) {
            0 -> (create(completion) as SuspendTaskLambda3).invokeSuspend(Unit)
            1 -> (create(completion) as SuspendTaskLambda3).invokeSuspend(Unit)
            2 -> (create(completion) as SuspendTaskLambda3).invokeSuspend(Unit)
            3 -> (create(completion) as SuspendTaskLambda3).invokeSuspend(Unit)
            4 -> (create(completion) as SuspendTaskLambda3).invokeSuspend(Unit)
            5 -> (create(completion) as SuspendTaskLambda3).invokeSuspend(Unit)
            6 -> (create(completion) as SuspendTaskLambda3).invokeSuspend(Unit)
            7 -> (create(completion) as SuspendTaskLambda3).invokeSuspend(Unit)
            8 -> (create(completion) as SuspendTaskLambda3).invokeSuspend(Unit)
            9 -> (create(completion) as SuspendTaskLambda3).invokeSuspend(Unit)
            10 -> (create(completion) as SuspendTaskLambda3).invokeSuspend(Unit)
            11 -> SuspendTaskLambda3(
                target as app.spay.ServiceBundle,
                argument as OauthServiceProvider,
                completion,
                11
            ).invokeSuspend(Unit)
            12 -> SuspendTaskLambda3(
                target as app.spay.ServiceBundle,
                argument as SocialAccountRequest,
                completion,
                12
            ).invokeSuspend(Unit)
            13 -> SuspendTaskLambda3(
                target as app.spay.ServiceBundle,
                argument as CryptogramAuthRequest,
                completion,
                13
            ).invokeSuspend(Unit)
            14 -> SuspendTaskLambda3(
                target as app.spay.ServiceBundle,
                argument as CryptogramAuthValidateRequest,
                completion,
                14
            ).invokeSuspend(Unit)
            15 -> SuspendTaskLambda3(
                target as app.spay.ServiceBundle,
                argument as EnrollmentRequest,
                completion,
                15
            ).invokeSuspend(Unit)
            16 -> SuspendTaskLambda3(
                target as app.spay.ServicePair,
                argument as LoginRequest,
                completion,
                16
            ).invokeSuspend(Unit)
            17 -> SuspendTaskLambda3(
                target as app.spay.ServicePair,
                argument as PasswordRecoveryIdentifierRequest,
                completion,
                17
            ).invokeSuspend(Unit)
            18 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.api.sessionTicket.d,
                argument as SessionTicketVerifyRequest,
                completion,
                18
            ).invokeSuspend(Unit)
            19 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.acceptTerms.impl.e,
                argument as ru.evtatia.sdk.auth.email.confirm.a,
                completion,
                19
            ).invokeSuspend(Unit)
            20 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.auxToken.impl.c,
                argument as ru.evtatia.sdk.auth.login.h,
                completion,
                20
            ).invokeSuspend(Unit)
            21 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.acceptTerms.impl.e,
                argument as ru.evtatia.sdk.auth.nickname.j,
                completion,
                21
            ).invokeSuspend(Unit)
            22 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.passport.impl.g,
                argument as ru.evtatia.sdk.auth.passport.l0,
                completion,
                22
            ).invokeSuspend(Unit)
            23 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.auxToken.impl.c,
                argument as ru.evtatia.sdk.auth.password.finish.e,
                completion,
                23
            ).invokeSuspend(Unit)
            24 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.confirmationHelp.impl.a,
                argument as ru.evtatia.sdk.auth.phone.countries.a,
                completion,
                24
            ).invokeSuspend(Unit)
            25 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.acceptTerms.impl.e,
                argument as ru.evtatia.sdk.auth.phone.enter.a,
                completion,
                25
            ).invokeSuspend(Unit)
            26 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.socialAccounts.esia.impl.d,
                argument as PayloadHolder,
                completion,
                26
            ).invokeSuspend(Unit)
            27 -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.socialAccounts.vkId.impl.c,
                argument as ru.evtatia.sdk.auth.acceptTerms.impl.i,
                completion,
                27
            ).invokeSuspend(Unit)
            // Variant 28 goes through its own constructor, so the owner and the ticket end up in
            // the same fields as in create.
            28 -> {
                val owner = target as ru.evtatia.sdk.auth.transferData.a
                SuspendTaskLambda3(argument as String, completion, owner).invokeSuspend(Unit)
            }
            else -> SuspendTaskLambda3(
                target as ru.evtatia.sdk.auth.passport.impl.g,
                argument as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.y,
                completion,
                29
            ).invokeSuspend(Unit)
        }
    }

    /**
     * Called with Unit for the first step and with the delivered value after each resumption. Each
     * branch checks label, passes result to ResultChecks.throwOnFailure, and either starts its
     * first suspending call or finishes using the resumed value. The try blocks around that check
     * in variants 2, 3 and 5 run cleanup, or record the failure, when it throws. Returning
     * suspended tells the caller that this continuation will be resumed later.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Compared by identity with ===: when a callee returns this marker, the step has
        // suspended, and the marker must be passed straight back up.
        val suspended = SuspensionMarker.COROUTINE_SUSPENDED
        when (variant) {
            // Observes the source node through a SourceReader, with the caller's NodeCallback
            // wrapped together with the source. If observe finishes without suspending, the code
            // falls through to Unit. A later resume only checks the result and then also returns
            // Unit.
            0 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val source = target as SourceNode
                    val reader = SourceReader(source, 2)
                    val callback = NodeCallbackLambda(argument as NodeCallback, source, null, 1)
                    // label is set before observe because observe receives this continuation and
                    // may resume it later; that resume must land in the state-1 path and not
                    // repeat the setup.
                    label = 1
                    if (StateObservers.observe(reader, callback, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Same shape as variant 0, but reads a TargetNode through TargetReader and registers
            // through ValueObservers, with 2 as the callback's last argument instead of 1.
            1 -> {
                val node = target as TargetNode
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val reader = TargetReader(node, 0)
                    val callback = NodeCallbackLambda(argument as NodeCallback, node, null, 2)
                    label = 1
                    if (ValueObservers.observe(reader, callback, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Shows a floating action-mode toolbar for the given items and waits until
            // session.done completes. dismissToolbar runs after a normal finish and also when the
            // wait or the resumed result fails, and the failure is then rethrown, so the menu is
            // cleared and the mode is ended in both cases.
            2 -> {
                val toolbar = target as FloatingTextToolbar
                // menuState and view are read before the label check because both the start path
                // and the resume path need them for dismissToolbar.
                val menuState = toolbar.menuState
                val view = toolbar.view
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A failed resumption of the await still goes through dismissToolbar before it
                    // propagates.
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        dismissToolbar(toolbar, menuState, view)
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The same session is handed to the menu callback and awaited below;
                    // completing its done is what ends the toolbar's lifetime.
                    val session = ToolbarSession()
                    val items = argument as ToolbarItems
                    // The callback combines the session, two ToolbarItemHandler instances over the
                    // same items (built with 0 and 1), and the view the mode is attached to.
                    var callback: ToolbarCallback = ToolbarMenuCallback(
                        session,
                        ToolbarItemHandler(toolbar, items, 0),
                        ToolbarItemHandler(toolbar, items, 1),
                        view
                    )
                    // An optional wrapper may replace the callback; if the wrapper returns null,
                    // the unwrapped callback is kept.
                    val wrapper = toolbar.callbackWrapper
                    if (wrapper != null) {
                        val wrapped = wrapper.invoke(callback) as ToolbarCallback?
                        if (wrapped != null) {
                            callback = wrapped
                        }
                    }
                    // The action mode can only be started from the view's own thread
                    if (Looper.myLooper() !== view.handler?.looper) {
                        // A show runnable is created for each session and kept on the toolbar, so
                        // dismissToolbar can remove it with removeCallbacks.
                        val show = ShowToolbarRunnable(toolbar, callback, session, 5)
                        toolbar.showRunnable = show
                        // Posting defers the start of the mode to the view's thread, so
                        // toolbar.actionMode is not set on this path at this point.
                        view.post(show)
                    } else {
                        // If the view does not start a mode, the body returns Unit at once: it
                        // neither awaits the session nor runs dismissToolbar.
                        val mode = view.startActionMode(FloatingActionModeCallback(callback), ActionMode.TYPE_FLOATING)
                            ?: return Unit
                        // Stored so that dismissToolbar can finish this exact mode later.
                        toolbar.actionMode = mode
                    }
                    // Only the await sits in this try, so a cancellation or failure while waiting
                    // leads to dismissToolbar before the rethrow.
                    try {
                        label = 1
                        if (session.done.await(this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        dismissToolbar(toolbar, menuState, view)
                        throw e
                    }
                }
                // Reached both when the await returns without suspending and after a successful
                // resume.
                dismissToolbar(toolbar, menuState, view)
                return Unit
            }
            // Publishes the request as the tracker's active request while waiting for
            // request.done, and resets it to null on every exit: normal completion, a failed
            // resume, or an exception thrown from the await.
            3 -> {
                val request = argument as TrackedRequest
                // The same SnapshotValue is read on both the start path and the resume path, so
                // the value set at the start and the null written at the end go to the same
                // holder.
                val active = (target as RequestTracker).activeRequest
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A failed resumption clears the active request before it propagates, so the
                    // tracker does not keep pointing at a finished request.
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        (active as SnapshotValue).setValue(null)
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The value is set inside the try, so an exception from the await still clears
                    // it.
                    try {
                        (active as SnapshotValue).setValue(request)
                        label = 1
                        if (request.done.await(this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        (active as SnapshotValue).setValue(null)
                        throw e
                    }
                }
                (active as SnapshotValue).setValue(null)
                // Reached after the wait ends without error on either path; the active request has
                // just been set back to null.
                return Unit
            }
            // Logs in through Parse with the provider's authType and the captured auth-data map,
            // waits for the resulting Task, and returns the objectId of the user it yields.
            4 -> {
                var outcome = result
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    // The cast to Map<String, String> is unchecked: the map's entries are not
                    // inspected here, so a non-String key or value only fails where it is later
                    // read.
                    @Suppress("UNCHECKED_CAST")
                    val task: Task<ParseUser> = ParseUser.logInWithInBackground(
                        (target as ParseAuthProvider).authType,
                        argument as Map<String, String>
                    )
                    label = 1
                    // outcome holds either the suspension marker or the ParseUser; after a resume,
                    // the user arrives as result instead.
                    outcome = TaskAwaiter.await(task, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Both paths reach here with outcome holding the ParseUser.
                return (outcome as ParseUser).objectId
            }
            // Loads a session with load(true). On success it returns Pair(loaded, true). On
            // failure it asks retryCounter for a count and returns Pair(FailedLoadResult(error,
            // count), true). For example, if load throws an exception e and next yields 3, the
            // result is Pair(FailedLoadResult(e, 3), true). The second component is true on every
            // path that returns a Pair.
            5 -> {
                val loader = argument as SessionLoader
                val state = label
                var outcome = result
                val failure: Throwable
                // State 2 means the body was resumed from counter.next: the error is read back
                // from target, where it was stored before suspending, and outcome now holds the
                // count.
                if (state == 2) {
                    failure = target as Throwable
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    var error: Throwable? = null
                    // Resumed from load: a failed resumption is caught and becomes the error,
                    // instead of propagating.
                    if (state == 1) {
                        try {
                            ResultChecks.throwOnFailure(outcome)
                        } catch (e: Throwable) {
                            error = e
                        }
                    } else if (state == 0) {
                        ResultChecks.throwOnFailure(outcome)
                        // The try covers both a synchronous throw from load and its immediate
                        // result, sending either kind of failure into the retry-count path.
                        try {
                            label = 1
                            outcome = loader.load(true, this)
                            if (outcome === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            error = e
                        }
                    } else {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The cast sits inside the try, so a value that is not a LoadResult is handled
                    // as a failure; a null result passes the cast and gives Pair(null, true).
                    if (error == null) {
                        try {
                            val loaded = outcome as LoadResult?
                            return Pair(loaded, true)
                        } catch (e: Throwable) {
                            error = e
                        }
                    }
                    // Loading failed: ask for the retry count and report the failure with it
                    val counter = loader.retryCounter()
                    // target keeps the error because nothing else on this instance survives the
                    // suspension; label 2 is set before next so that the resume takes the state-2
                    // path.
                    target = error
                    label = 2
                    val count = counter.next(this)
                    if (count === suspended) {
                        return suspended
                    }
                    outcome = count
                    // error is non-null here, since this point is reached only after one of the
                    // catches above has set it.
                    failure = error!!
                }
                // The count may arrive as any Number; for example, 3 becomes attempts = 3 in the
                // FailedLoadResult.
                val attempts = (outcome as Number).toInt()
                return Pair(FailedLoadResult(failure, attempts), true)
            }
            // Looks up the email. If an account exists, the screen state becomes
            // ExistingAccountState and the body ends. Otherwise it starts registration and sets
            // CodeEntryState in Register mode. For example, a lookup with exists = false leads to
            // label 2, startRegistration, then CodeEntryState(email, AuthFlowMode.Register,
            // email).
            6 -> {
                val screenState = argument as MutableValue
                val email = target as String
                val state = label
                var outcome = result
                // State 1 resumes with the AccountLookup; state 2 resumes after startRegistration,
                // whose result is not used.
                when (state) {
                    0 -> {
                        ResultChecks.throwOnFailure(outcome)
                        label = 1
                        outcome = AccountService.Companion.lookup(email, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(outcome)
                    2 -> ResultChecks.throwOnFailure(outcome)
                    else -> {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // State 2 skips the exists check, because outcome then holds the registration
                // call's result, not an AccountLookup.
                if (state != 2) {
                    if ((outcome as AccountLookup).exists) {
                        screenState.setValue(ExistingAccountState(email))
                        return Unit
                    }
                    label = 2
                    if (AccountService.Companion.startRegistration(email, this) === suspended) {
                        return suspended
                    }
                }
                // Reached after startRegistration, either directly or through a resume at state 2;
                // the email is passed both as the first and as the last argument.
                screenState.setValue(CodeEntryState(email, AuthFlowMode.Register, email))
                return Unit
            }
            // Starts verification or registration for the email depending on the mode and returns
            // Unit; the results of both calls are ignored.
            7 -> {
                val state = label
                if (state == 0) {
                    ResultChecks.throwOnFailure(result)
                    val mode = target as AuthFlowMode
                    // The mode's ordinal indexes a mapping table: entry 1 starts verification, and
                    // every other entry, including an unmapped 0, starts registration.
                    val branch = AuthFlowWhenMappings.`$SwitchMap$unnamed$AuthFlowMode`[mode.ordinal]
                    val email = argument as String
                    when (branch) {
                        1 -> {
                            // Labels 1 and 2 record which call suspended; both resume paths only
                            // check the result and return Unit.
                            label = 1
                            if (AccountService.Companion.startVerification(email, this) === suspended) {
                                return suspended
                            }
                        }
                        else -> {
                            label = 2
                            if (AccountService.Companion.startRegistration(email, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                } else if (state == 1) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    if (state != 2) {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                }
                return Unit
            }
            // Calls the stored two-argument function with the holder's current value and this
            // continuation. Its return value, including the suspension marker, is returned
            // unchanged, so the function's result becomes this body's result. On a resume, the
            // delivered result is returned as is.
            8 -> {
                var outcome = result
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    @Suppress("UNCHECKED_CAST")
                    val block = target as Function2<Any?, Any?, Any?>
                    // The holder's value is read once, on the first step; later changes to it do
                    // not affect this run.
                    val value = (argument as ValueHolder).value
                    label = 1
                    outcome = block.invoke(value, this)
                }
                return outcome
            }
            // Installs the binding's delegate on the host, replays the start and stop calls that a
            // PendingControllerDelegate recorded, and then collects binding.events into an
            // EventCollector. The body finishes only when that collection completes.
            9 -> {
                val binding = argument as DelegateBinding
                val host = target as DelegatingHost
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val next = binding.delegate
                    val previous = host.delegate
                    // The swap happens before the replay and before collection begins, so the
                    // replayed calls and every collected event happen with the new delegate
                    // already in place.
                    host.delegate = next
                    // Replay the calls the placeholder delegate recorded
                    if (previous is PendingControllerDelegate) {
                        // When both were recorded, start is replayed before stop on the new
                        // delegate.
                        if (previous.startPending) {
                            next.start()
                        }
                        if (previous.stopPending) {
                            next.stop()
                        }
                    }
                    val events = binding.events
                    val collector = EventCollector(7, host, binding)
                    label = 1
                    if (events.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Sends the request on the handler's channel and returns the send's result, including
            // the suspension marker, directly; a resume returns the delivered result.
            10 -> {
                var outcome = result
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val channel = (target as RequestHandler).channel
                    val request = argument as ChannelRequest
                    label = 1
                    outcome = (channel as DefaultRequestChannel).send(request, this)
                }
                return outcome
            }
            // Builds a Bearer header from the bundle's dependency string, calls b on the service
            // with the provider, passes the ApiResponse through g, and wraps the result in
            // Outcome. For example, a dependency "abc" gives the header "Bearer abc".
            11 -> {
                var outcome = result
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val bundle = target as app.spay.ServiceBundle
                    val api = bundle.service as ru.evtatia.sdk.auth.api.account.socialAccount.a
                    // The header is rebuilt on every run from the current dependency value; a
                    // dependency that is not a String fails here.
                    val authorization = "Bearer " + (bundle.dependency as String)
                    val provider = argument as OauthServiceProvider
                    label = 1
                    outcome = api.b(authorization, provider, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Both paths arrive here with outcome holding the ApiResponse, either returned at
                // once or delivered by the resume.
                val value = ru.evtatia.sdk.kassa.payments.api.a.g(outcome as ApiResponse<*>)
                return Outcome(value)
            }
            // Same flow as variant 11, but calls a with a SocialAccountRequest.
            12 -> {
                var outcome = result
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val bundle = target as app.spay.ServiceBundle
                    val api = bundle.service as ru.evtatia.sdk.auth.api.account.socialAccount.a
                    val authorization = "Bearer " + (bundle.dependency as String)
                    val request = argument as SocialAccountRequest
                    label = 1
                    outcome = api.a(authorization, request, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val value = ru.evtatia.sdk.kassa.payments.api.a.g(outcome as ApiResponse<*>)
                return Outcome(value)
            }
            // Like variant 11, except that the token comes from invoking the dependency on each
            // run and is passed as is, without a "Bearer " prefix.
            13 -> {
                var outcome = result
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val bundle = target as app.spay.ServiceBundle
                    val api = bundle.service as ru.evtatia.sdk.auth.api.cryptogramAuth.a
                    val token = (bundle.dependency as ru.evtatia.sdk.auth.api.cryptogramAuth.d).invoke() as String
                    val request = argument as CryptogramAuthRequest
                    label = 1
                    outcome = api.a(token, request, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val value = ru.evtatia.sdk.kassa.payments.api.a.g(outcome as ApiResponse<*>)
                return Outcome(value)
            }
            14 -> {
                var outcome = result
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val bundle = target as app.spay.ServiceBundle
                    val api = bundle.service as ru.evtatia.sdk.auth.api.cryptogramAuth.a
                    val token = (bundle.dependency as ru.evtatia.sdk.auth.api.cryptogramAuth.d).invoke() as String
                    val request = argument as CryptogramAuthValidateRequest
                    label = 1
                    outcome = api.b(token, request, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val value = ru.evtatia.sdk.kassa.payments.api.a.g(outcome as ApiResponse<*>)
                return Outcome(value)
            }
            // Same token flow as variant 13, calling f on a separate service with an
            // EnrollmentRequest.
            15 -> {
                var outcome = result
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val bundle = target as app.spay.ServiceBundle
                    val api = bundle.service as ru.evtatia.sdk.auth.api.enrollment.a
                    val token = (bundle.dependency as ru.evtatia.sdk.auth.api.cryptogramAuth.d).invoke() as String
                    val request = argument as EnrollmentRequest
                    label = 1
                    outcome = api.f(token, request, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val value = ru.evtatia.sdk.kassa.payments.api.a.g(outcome as ApiResponse<*>)
                return Outcome(value)
            }
            // Same token flow, reading service and dependency from a ServicePair and calling a
            // with the LoginRequest.
            16 -> {
                var outcome = result
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val pair = target as app.spay.ServicePair
                    val api = pair.service as ru.evtatia.sdk.auth.api.login.a
                    val token = (pair.dependency as ru.evtatia.sdk.auth.api.cryptogramAuth.d).invoke() as String
                    val request = argument as LoginRequest
                    label = 1
                    outcome = api.a(token, request, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val value = ru.evtatia.sdk.kassa.payments.api.a.g(outcome as ApiResponse<*>)
                return Outcome(value)
            }
            // Same token flow over a ServicePair, calling g with a
            // PasswordRecoveryIdentifierRequest.
            17 -> {
                var outcome = result
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val pair = target as app.spay.ServicePair
                    val api = pair.service as ru.evtatia.sdk.auth.api.passwordRecovery.a
                    val token = (pair.dependency as ru.evtatia.sdk.auth.api.cryptogramAuth.d).invoke() as String
                    val request = argument as PasswordRecoveryIdentifierRequest
                    label = 1
                    outcome = api.g(token, request, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val value = ru.evtatia.sdk.kassa.payments.api.a.g(outcome as ApiResponse<*>)
                return Outcome(value)
            }
            // Reads the service and the token source from the session-ticket object itself instead
            // of a bundle, and maps the response through T rather than g before wrapping it in
            // Outcome.
            18 -> {
                var outcome = result
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val source = target as ru.evtatia.sdk.auth.api.sessionTicket.d
                    val api = source.a_4
                    val token = source.b.invoke() as String
                    val request = argument as SessionTicketVerifyRequest
                    label = 1
                    outcome = api.b(token, request, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val value = ru.evtatia.sdk.kassa.payments.api.a.T(outcome as ApiResponse<*>)
                return Outcome(value)
            }
            // Chooses between two results from the entered code and the required length, without
            // suspending. For example, code "1234" with length 6 gives f("1234", 6), and code
            // "123456" with length 6 gives g("123456", 6).
            19 -> {
                var outcome = result
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val confirmation = argument as ru.evtatia.sdk.auth.email.confirm.a
                    val code = confirmation.a_4
                    val length = confirmation.c
                    label = 1
                    // label is set to 1 even though no suspending call follows; the chosen value
                    // is returned directly.
                    outcome = if (code.length >= length) {
                        ru.evtatia.sdk.auth.email.confirm.g(code, length)
                    } else {
                        ru.evtatia.sdk.auth.email.confirm.f(code, length)
                    }
                }
                return outcome
            }
            // Checks whether the login's expiry time is still in the future, according to the
            // bundle's DateTimeProvider, and returns g(process) if so and c.a otherwise.
            20 -> {
                var outcome = result
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val bundle = (target as ru.evtatia.sdk.auth.auxToken.impl.c).f as app.spay.ServiceBundle
                    val login = argument as ru.evtatia.sdk.auth.login.a
                    val process = login.a
                    val expiresAt = login.b
                    label = 1
                    // The comparison is strict: an expiry equal to the current time counts as
                    // expired and yields c.a.
                    outcome = if (expiresAt.isAfter((bundle.dependency as DateTimeProvider).now())) {
                        ru.evtatia.sdk.auth.login.g(process)
                    } else {
                        ru.evtatia.sdk.auth.login.c.a
                    }
                }
                return outcome
            }
            // Passes the nickname argument and this continuation to the target's handler and
            // returns whatever it returns.
            21 -> {
                var outcome = result
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val handler = (target as ru.evtatia.sdk.auth.acceptTerms.impl.e).c_3
                    val nickname = argument as ru.evtatia.sdk.auth.nickname.j
                    label = 1
                    outcome = handler.invoke(nickname, this)
                }
                return outcome
            }
            // Wraps the argument's a in an event, hands it to the target's sink with this
            // continuation, and returns the suspension marker whatever invoke returned. The body
            // then ends when the sink resumes it: state 1 checks the result and returns Unit.
            22 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                val sink = (target as ru.evtatia.sdk.auth.passport.impl.g).d
                val event = ru.evtatia.sdk.auth.passport.o((argument as ru.evtatia.sdk.auth.passport.l0).a)
                label = 1
                sink.invoke(event, this)
                return suspended
            }
            // Same pattern as variant 22: an event is built from the argument's a and sent to the
            // target's sink d.
            23 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                val sink = (target as ru.evtatia.sdk.auth.auxToken.impl.c).d as SuspendSink
                val event = ru.evtatia.sdk.auth.password.finish.f(
                    (argument as ru.evtatia.sdk.auth.password.finish.b).a
                )
                label = 1
                sink.invoke(event, this)
                return suspended
            }
            // Same pattern as variant 22, using the sink c_3 and an event built with countries.b.
            24 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                val sink = (target as ru.evtatia.sdk.auth.confirmationHelp.impl.a).c_3
                val event = ru.evtatia.sdk.auth.phone.countries.b(
                    (argument as ru.evtatia.sdk.auth.phone.countries.a).a
                )
                label = 1
                sink.invoke(event, this)
                return suspended
            }
            // Same pattern as variant 22, sending an event built with enter.y from the argument's
            // a_4.
            25 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                val sink = (target as ru.evtatia.sdk.auth.acceptTerms.impl.e).d
                val event = ru.evtatia.sdk.auth.phone.enter.y((argument as ru.evtatia.sdk.auth.phone.enter.a).a_4)
                label = 1
                sink.invoke(event, this)
                return suspended
            }
            // Passes the holder's payload and this continuation to the target's handler c and
            // returns its result unchanged.
            26 -> {
                var outcome = result
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val handler = (target as ru.evtatia.sdk.auth.socialAccounts.esia.impl.d).c
                    val payload = (argument as PayloadHolder).payload
                    label = 1
                    outcome = handler.invoke(payload, this)
                }
                return outcome
            }
            // Calls a on the target with the Application taken from the argument's b and returns
            // its result unchanged; no suspending call is made.
            27 -> {
                var outcome = result
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val vkId = target as ru.evtatia.sdk.auth.socialAccounts.vkId.impl.c
                    val application = (argument as ru.evtatia.sdk.auth.acceptTerms.impl.i).b as Application
                    label = 1
                    outcome = vkId.a(application)
                }
                return outcome
            }
            // Verifies the ticket through the owner's SessionTicketRepository and returns the
            // result wrapped in Outcome.
            28 -> {
                val state = label
                val value: Any?
                if (state != 0) {
                    if (state != 1) {
                        ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    // On a resume, the delivered result is cast to Outcome and its value is taken
                    // out before it is wrapped again below.
                    value = (result as Outcome<*>).value
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repository: SessionTicketRepository = (target as ru.evtatia.sdk.auth.transferData.a).a_4
                    val request = SessionTicketVerifyRequest(argument as String)
                    label = 1
                    value = repository.verify_gIAlu_s(request, this)
                    // When the call returns without suspending, its value is wrapped in Outcome as
                    // is.
                    if (value === suspended) {
                        return suspended
                    }
                }
                return Outcome(value)
            }
            else -> {
                // Covers variant 29 and any unlisted variant. Like variant 22, it builds an event,
                // here from the argument's four fields a to d, sends it to the sink with this
                // continuation, and returns the suspension marker.
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    ErrorReporter.DEFAULT.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                val sink = (target as ru.evtatia.sdk.auth.passport.impl.g).d
                val confirmation = argument as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.x
                val event = ru.evtatia.sdk.kassa.payments.confirmation.sberpay.a0(
                    confirmation.a,
                    confirmation.b,
                    confirmation.c,
                    confirmation.d
                )
                label = 1
                sink.invoke(event, this)
                return suspended
            }
        }
    }

    // Clears the menu and finishes the action mode on the view's thread
    private fun dismissToolbar(toolbar: FloatingTextToolbar, menuState: MenuState, view: View) {
        // Clears the menu state first, then finishes the action mode on the view's thread and
        // cancels a show that is still pending. It is called on normal completion and on failure
        // of the toolbar variant.
        menuState.clear()
        // When the view has no handler, the view's looper counts as null, so the posting path is
        // taken unless the current thread also has no looper.
        if (Looper.myLooper() !== view.handler?.looper) {
            // The hide runnable is created once and cached on the toolbar.
            var hide = toolbar.hideRunnable
            if (hide == null) {
                hide = HideToolbarRunnable(toolbar, 12)
                toolbar.hideRunnable = hide
            }
            // Posting moves the hide onto the view's thread, the same thread on which the show
            // path starts the mode.
            view.post(hide)
        } else {
            // On the view's own thread, the mode is finished directly; if no mode was stored,
            // nothing is finished.
            toolbar.actionMode?.finish()
        }
        // Removing the stored show runnable keeps a show that is still queued from running after
        // the dismissal.
        val show = toolbar.showRunnable
        if (show != null) {
            view.removeCallbacks(show)
        }
        // The stored mode is cleared on both paths, so a later dismissal does not finish the same
        // mode again.
        toolbar.actionMode = null
    }
}
