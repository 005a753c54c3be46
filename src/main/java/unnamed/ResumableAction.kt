/*
 * Runs one of twenty-six small suspend bodies through a single resumable class; kind picks the
 * body and all bodies work on the one captured object. invoke builds a fresh instance through
 * create, bound to the continuation it is given, and starts it by calling invokeSuspend with Unit.
 * invokeSuspend branches first on kind, then on label. Step 0 does the setup and the suspend call.
 * Step 1, and step 2 in kind 3, takes the value passed back on resumption. Apart from kind 5,
 * which returns awaitable.get(), each body returns the awaited value as is, a ResultWrapper around
 * a mapped response, or Unit.
 */
package unnamed

import kotlin.coroutines.Continuation

import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function1

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import unnamed.Errors
import support.SuspendSource
import unnamed.CoroutineMarker.COROUTINE_SUSPENDED
import unnamed.ResultUtils.throwOnFailure

/**
 * Several suspend lambda bodies merged into one class: [kind] selects the body,
 * [label] holds the point to resume from.
 */
class ResumableAction(
    @JvmField val captured: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : SuspendLambdaBase(1, completion), Function1<Any?, Any?> {
    /**
     * Step to resume at. It is 0 before the first run and 1 after the first suspend call, and only
     * kind 3 uses 2, after its classification step; any other value sends invokeSuspend into its
     * misuse branch. It is written before each suspend call, so a resumption lands on the next
     * step even if it happens before the call returns.
     */
    @JvmField
    var label: Int = 0

    /**
     * Builds a new instance that shares captured but starts with label at 0 and the given
     * completion, so each start gets its own step state. Kinds 0 to 24 map to themselves, and
     * every other value, negative ones included, becomes 25. For example, kind 40 yields a kind-25
     * instance, and invokeSuspend also routes kind 40 to its else branch, so the chosen body stays
     * the same.
     */
    override fun create(completion: kotlin.coroutines.Continuation<Any?>): Continuation<*> {
        return when (kind) {
            0 -> ResumableAction(captured, completion, 0)
            1 -> ResumableAction(captured, completion, 1)
            2 -> ResumableAction(captured, completion, 2)
            3 -> ResumableAction(captured, completion, 3)
            4 -> ResumableAction(captured, completion, 4)
            5 -> ResumableAction(captured, completion, 5)
            6 -> ResumableAction(captured, completion, 6)
            7 -> ResumableAction(captured, completion, 7)
            8 -> ResumableAction(captured, completion, 8)
            9 -> ResumableAction(captured, completion, 9)
            10 -> ResumableAction(captured, completion, 10)
            11 -> ResumableAction(captured, completion, 11)
            12 -> ResumableAction(captured, completion, 12)
            13 -> ResumableAction(captured, completion, 13)
            14 -> ResumableAction(captured, completion, 14)
            15 -> ResumableAction(captured, completion, 15)
            16 -> ResumableAction(captured, completion, 16)
            17 -> ResumableAction(captured, completion, 17)
            18 -> ResumableAction(captured, completion, 18)
            19 -> ResumableAction(captured, completion, 19)
            20 -> ResumableAction(captured, completion, 20)
            21 -> ResumableAction(captured, completion, 21)
            22 -> ResumableAction(captured, completion, 22)
            23 -> ResumableAction(captured, completion, 23)
            24 -> ResumableAction(captured, completion, 24)
            else -> ResumableAction(captured, completion, 25)
        }
    }

    /**
     * Function1 entry point: the argument must be a Continuation, or the cast fails. The fresh
     * instance from create runs with Unit as its first result, so the step-0 check passes and the
     * body starts. The return is either the body's value or COROUTINE_SUSPENDED, in which case the
     * value comes later through resumption.
     */
    override fun invoke(continuation: Any?): Any? = (create(
        completion = continuation as Continuation<*>) as ResumableAction).invokeSuspend(Unit)

    /**
     * Called once to start and once for each resumption, with the value or failure of the awaited
     * call as result. The outer when picks the body by kind and the inner when picks the step by
     * label. Every body passes result to throwOnFailure before doing anything else with it.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            // Kind 0: captured is a LoaderSource, and the value of its loader is the body's
            // result. It is returned directly if load finishes without suspending, or taken from
            // result on resumption.
            0 -> {
                return when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val holder = captured as LoaderSource
                        // Advanced before load, so that if load suspends, the resume call enters
                        // step 1 instead of running the load a second time.
                        label = 1
                        val loaded = holder.loader.load(this)
                        if (loaded == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else loaded
                    }
                    1 -> {
                        throwOnFailure(result)
                        // On resumption the awaited value arrives as result and is returned
                        // unchanged as the body's value.
                        result
                    }
                    else -> {
                        // A label other than 0 or 1 means invokeSuspend was entered without the
                        // normal start; the null return is reached only if Errors.fail returns.
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Kind 1 awaits cleanUp on a CleanUpTarget and discards its value, returning Unit
            // whether cleanUp finished at once or after a resumption.
            1 -> {
                when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val target = captured as CleanUpTarget
                        label = 1
                        if (target.cleanUp(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // Resumption after cleanUp suspended; it falls through to the shared Unit
                    // return below.
                    1 -> throwOnFailure(result)
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Kind 2 calls captured as a one-argument function with this instance as its
            // continuation and passes the function's value through unchanged.
            2 -> {
                return when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val handler = captured as Function1<Any?, Any?>
                        label = 1
                        val handled = handler.invoke(this)
                        if (handled == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else handled
                    }
                    1 -> {
                        throwOnFailure(result)
                        result
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Kind 3 runs up to two suspend steps on a ShellModel: prepare, then an optional text
            // classification of the current selection. model.completed is set to true on each path
            // that returns Unit, including those that skip classification.
            3 -> {
                val model = captured as ShellModel
                when (label) {
                    0 -> {
                        throwOnFailure(result)
                        label = 1
                        // When prepare completes without suspending, control falls through from
                        // step 0 to the selection code, the same as after a step-1 resumption.
                        if (model.prepare(this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Resumption after prepare suspended; it continues into the selection step
                    // like the non-suspending path.
                    1 -> throwOnFailure(result)
                    // Reached only after the classification below suspended; the classification's
                    // value is discarded.
                    2 -> {
                        throwOnFailure(result)
                        model.completed = true
                        return Unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // With no selection, or with no classifier, the classification is skipped and the
                // body finishes in this call with completed set.
                val pair: Pair<*, *>? = model.currentSelection()
                if (pair != null) {
                    val text = pair.first as String
                    val range = (pair.second as PackedRange).rawCardholderName
                    val classifier = model.classifier
                    if (classifier != null) {
                        // Set before it is known whether the classification suspends. When it
                        // finishes at once, the code below ignores label and completes directly.
                        label = 2
                        val holder = classifier as TextClassifierHolder
                        // Empty text or an empty range skips the classification. outcome is then
                        // Unit, which is not COROUTINE_SUSPENDED, so the body completes in this
                        // same call. For example, non-empty text with a range that
                        // PackedRange.isEmpty reports as empty still yields Unit here.
                        val outcome = if (text.isEmpty() || PackedRange.isEmpty(range)) {
                            Unit
                        } else {
                            val task = ClassifyTextTask(range, null, holder, text)
                            // The classification runs through withContext on holder.context, with
                            // ClassifierContextTask wrapping the task. This instance is the
                            // continuation, so a suspension resumes at step 2.
                            CoroutineBuilders.withContext(holder.context,
                                ClassifierContextTask(holder, task, null),
                                this)
                        }
                        if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                }
                model.completed = true
                return Unit
            }
            // Kind 4 suspends until something resumes the continuation stored in
            // host.pendingContinuation. This code only creates, publishes and awaits it, and
            // returns Unit once resumed.
            4 -> {
                when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val host = captured as PendingResultHost
                        label = 1
                        // The continuation wraps the intercepted form of this instance, and
                        // initCancellability is called before the continuation is published or
                        // awaited.
                        val continuation = CancellableContinuation(1, ContinuationUtils.intercepted(this))
                        continuation.initCancellability()
                        // The UI state is marked as shown and the continuation is stored on host,
                        // both before getResult, so the pending continuation is in place before
                        // the body can suspend.
                        val state = host.uiState
                        (state.isShown as MutableStateValue<Any?>).setValue(true)
                        host.pendingContinuation = continuation
                        // Any value other than COROUTINE_SUSPENDED lets the body finish in this
                        // call with Unit.
                        if (continuation.getResult() == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> throwOnFailure(result)
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Kind 5 waits on the handler's result and then reads it with get. awaitable is read
            // from captured on every entry, start and resumption alike, before the label check.
            5 -> {
                val awaitable = (captured as PaymentCompletionHandler).result
                when (label) {
                    0 -> {
                        throwOnFailure(result)
                        label = 1
                        // The value of await is not kept; only its suspension matters here.
                        if (awaitable.await(this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> throwOnFailure(result)
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached after await finished at once or after its resumption. The returned value
                // comes from get, not from result.
                return awaitable.get()
            }
            // Kind 6 clears two fields of model.h and runs session.a. After that completes, it
            // calls a on model.f with a constant and returns Unit. The same call happens on either
            // completion path.
            6 -> {
                val model = captured as npi.spay.ko
                when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val session = model.h
                        label = 1
                        // The fields are cleared before the call and only on the first entry, so a
                        // resumption does not clear them again.
                        session.d_3 = null
                        session.e = ""
                        val reset = session.a(this)
                        if (reset == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> throwOnFailure(result)
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (model.f as npi.spay.be).a(npi.spay.hd.a)
                return Unit
            }
            // Kinds 7 to 9 share one pattern: fetch a response from owner.c using a key from the
            // owner, convert it through the mapping function g, and return it inside a
            // ResultWrapper. Only the owner type, the API type and the key getter differ.
            7 -> {
                val response = when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val owner = captured as npi.spay.po
                        val api = owner.c as ru.evtatia.sdk.auth.api.account.emailChange.a
                        val key = owner.u()
                        label = 1
                        val loaded = api.a(key, this)
                        // A suspended fetch returns out of invokeSuspend here. The when yields a
                        // value only in the call that holds the response, so the mapping below
                        // runs exactly once.
                        if (loaded == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        loaded
                    }
                    1 -> {
                        throwOnFailure(result)
                        result
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The response must be an ApiResponse or the cast fails. When the fetch suspended,
                // the mapping runs in the resuming call.
                val mapped = ru.evtatia.sdk.kassa.payments.api.a.g(response as ApiResponse)
                return ResultWrapper(mapped)
            }
            // Same as kind 7, but the owner is a different type, owner.c is cast to another API
            // type, and the key comes from B().
            8 -> {
                val response = when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val owner = captured as npi.spay.pb
                        val api = owner.c as ru.evtatia.sdk.auth.api.account.passwordChange.a
                        val key = owner.B()
                        label = 1
                        val loaded = api.a(key, this)
                        if (loaded == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        loaded
                    }
                    1 -> {
                        throwOnFailure(result)
                        result
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val mapped = ru.evtatia.sdk.kassa.payments.api.a.g(response as ApiResponse)
                return ResultWrapper(mapped)
            }
            // Differs from kind 8 only in the API type owner.c is cast to; both read the key
            // through B().
            9 -> {
                val response = when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val owner = captured as npi.spay.pb
                        val api = owner.c as ru.evtatia.sdk.auth.api.account.phoneChange.a
                        val key = owner.B()
                        label = 1
                        val loaded = api.a(key, this)
                        if (loaded == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        loaded
                    }
                    1 -> {
                        throwOnFailure(result)
                        result
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val mapped = ru.evtatia.sdk.kassa.payments.api.a.g(response as ApiResponse)
                return ResultWrapper(mapped)
            }
            // Kind 10 gets its key by invoking source.b, cast to String, and calls source.a_4 with
            // it. The response goes through T instead of g before wrapping.
            10 -> {
                val response = when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val source = captured as ru.evtatia.sdk.auth.api.sessionTicket.d
                        val ticketApi = source.a_4
                        val key = source.b.invoke() as String
                        label = 1
                        val loaded = ticketApi.a(key, this)
                        if (loaded == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        loaded
                    }
                    1 -> {
                        throwOnFailure(result)
                        result
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val mapped = ru.evtatia.sdk.kassa.payments.api.a.T(response as ApiResponse)
                return ResultWrapper(mapped)
            }
            // Kinds 11, 12, 13, 15, 16, 19, 24 and the else branch each send one constant to a
            // SuspendConsumer and return Unit after resumption. They report COROUTINE_SUSPENDED
            // whatever invoke returns, so the body completes only when this continuation is
            // resumed and re-enters step 1.
            11 -> {
                return when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val sender: SuspendConsumer = (captured as ru.evtatia.sdk.auth.confirmationHelp.impl.a).c_3
                        label = 1
                        // The consumer's own return value is not inspected.
                        sender.invoke(ru.evtatia.sdk.auth.confirmationHelp.b.a, this)
                        COROUTINE_SUSPENDED
                    }
                    1 -> {
                        throwOnFailure(result)
                        Unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Same shape as kind 11, but the consumer is field d of a different captured type.
            12 -> {
                return when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val sender: SuspendConsumer = (captured as ru.evtatia.sdk.auth.acceptTerms.impl.e).d
                        label = 1
                        sender.invoke(ru.evtatia.sdk.auth.email.enter.o.a, this)
                        COROUTINE_SUSPENDED
                    }
                    1 -> {
                        throwOnFailure(result)
                        Unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Same captured type and consumer field as kind 11, sending a different constant.
            13 -> {
                return when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val sender: SuspendConsumer = (captured as ru.evtatia.sdk.auth.confirmationHelp.impl.a).c_3
                        label = 1
                        sender.invoke(ru.evtatia.sdk.auth.oauth.failure.b.a, this)
                        COROUTINE_SUSPENDED
                    }
                    1 -> {
                        throwOnFailure(result)
                        Unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Kind 14 builds an object from four fields of the captured source plus a null final
            // argument, hands it to a suspend function, and returns that function's value as is.
            14 -> {
                return when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val source = captured as ru.evtatia.sdk.auth.passport.impl.s
                        val handler = source.b
                        val account: UserAccount = source.d
                        val extra = source.e
                        val processType: ProcessType = source.f
                        label = 1
                        val outcome = ru.evtatia.sdk.auth.qrAuth.success.presentation.a.f(
                            ru.evtatia.sdk.auth.passport.impl.n(
                                account,
                                extra,
                                handler,
                                processType,
                                null,
                            ),
                            this,
                        )
                        if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else outcome
                    }
                    1 -> {
                        throwOnFailure(result)
                        result
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Same send pattern, but the consumer is d of the captured object, cast to
            // SuspendConsumer instead of being typed directly.
            15 -> {
                return when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val sender = (captured as ru.evtatia.sdk.auth.auxToken.impl.c).d as SuspendConsumer
                        label = 1
                        sender.invoke(ru.evtatia.sdk.auth.password.finish.g.a, this)
                        COROUTINE_SUSPENDED
                    }
                    1 -> {
                        throwOnFailure(result)
                        Unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Same captured type and consumer field as kinds 11 and 13, with another constant.
            16 -> {
                return when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val sender: SuspendConsumer = (captured as ru.evtatia.sdk.auth.confirmationHelp.impl.a).c_3
                        label = 1
                        sender.invoke(ru.evtatia.sdk.auth.qrAuth.success.b.a, this)
                        COROUTINE_SUSPENDED
                    }
                    1 -> {
                        throwOnFailure(result)
                        Unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Kind 17 matches kind 2: captured is called with this instance as its only argument,
            // and its value is passed through.
            17 -> {
                return when (label) {
                    0 -> {
                        throwOnFailure(result)
                        label = 1
                        val produced = (captured as Function1<Any?, Any?>).invoke(this)
                        if (produced == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else produced
                    }
                    1 -> {
                        throwOnFailure(result)
                        result
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Kind 18 reads two values from owner.e, passes both to a on owner.d, and returns that
            // call's value unchanged.
            18 -> {
                return when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val owner = captured as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.l
                        val interactor = owner.d as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.e
                        val params = owner.e as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.j
                        val firstValue = params.a
                        val secondValue = params.b
                        label = 1
                        val outcome = interactor.a(firstValue, secondValue, this)
                        if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else outcome
                    }
                    1 -> {
                        throwOnFailure(result)
                        result
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Same captured type and cast as kind 15, sending another constant.
            19 -> {
                return when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val sender = (captured as ru.evtatia.sdk.auth.auxToken.impl.c).d as SuspendConsumer
                        label = 1
                        sender.invoke(ru.evtatia.sdk.kassa.payments.confirmation.sbp.h.a, this)
                        COROUTINE_SUSPENDED
                    }
                    1 -> {
                        throwOnFailure(result)
                        Unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Shares the owner type with kind 18 but casts d and e to other types. e must be a
            // String and is passed as the single argument.
            20 -> {
                return when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val owner = captured as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.l
                        val interactor = owner.d as ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.h
                        val argument = owner.e as String
                        label = 1
                        val outcome = interactor.a(argument, this)
                        if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else outcome
                    }
                    1 -> {
                        throwOnFailure(result)
                        result
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Kind 21 returns a static value without calling any suspend function. The value is
            // checked against COROUTINE_SUSPENDED like the others, so step 1 is reached only if it
            // is that marker.
            21 -> {
                return when (label) {
                    0 -> {
                        throwOnFailure(result)
                        label = 1
                        // Read only for its side effect of initialising the class.
                        val ignored = ru.evtatia.sdk.kassa.payments.contract.e0.r
                        val value = ru.evtatia.sdk.kassa.payments.contract.z.a
                        if (value == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else value
                    }
                    1 -> {
                        throwOnFailure(result)
                        result
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Kind 22 returns whatever fetch yields from field m of the captured object, whether
            // it completes at once or after a resumption.
            22 -> {
                return when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val source: SuspendSource = (captured as ru.evtatia.sdk.kassa.payments.di.c).m
                        label = 1
                        val fetched = source.fetch(this)
                        if (fetched == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else fetched
                    }
                    1 -> {
                        throwOnFailure(result)
                        result
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Kind 23 calls b on bankList.d with bankList.e.b as the key and returns that call's
            // value.
            23 -> {
                return when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val bankList = captured as ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.d
                        val loader = bankList.d
                        val key = bankList.e.b
                        label = 1
                        val loaded = loader.b(key, this)
                        if (loaded == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else loaded
                    }
                    1 -> {
                        throwOnFailure(result)
                        result
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Same send pattern as kinds 15 and 19, with its own constant.
            24 -> {
                return when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val sender = (captured as ru.evtatia.sdk.auth.auxToken.impl.c).d as SuspendConsumer
                        label = 1
                        sender.invoke(ru.evtatia.sdk.kassa.payments.tokenize.m.a, this)
                        COROUTINE_SUSPENDED
                    }
                    1 -> {
                        throwOnFailure(result)
                        Unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            else -> {
                // Taken for kind 25 and for any kind outside 0 to 24, which matches the mapping in
                // create. It uses the same consumer field as kind 11 but sends another constant.
                return when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val sender: SuspendConsumer = (captured as ru.evtatia.sdk.auth.confirmationHelp.impl.a).c_3
                        label = 1
                        sender.invoke(ru.evtatia.sdk.two_fa.confirmationHelp.b.a, this)
                        COROUTINE_SUSPENDED
                    }
                    1 -> {
                        throwOnFailure(result)
                        Unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
        }
    }

}
