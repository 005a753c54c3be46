/*
 * Implements one suspend lambda class whose behaviour is chosen by an integer variant, with a
 * single captured object that each variant casts to the type it needs. invoke builds a fresh
 * instance, either through create or directly, and starts it with invokeSuspend(Unit). Each
 * instance keeps its own label, which drives a small resume machine: branch 0 does the work and
 * hands the instance itself as continuation to a suspending call, and branch 1 (also branch 2 for
 * variant 3) takes the value delivered when that call resumes. Some variants return the result of
 * one call, some pass a fixed event to a callback and yield Unit, variants 6 to 9 wrap a converted
 * API response in CurrencyResultHolder, and variants 3, 4 and 5 change state on the captured
 * object. Any variant number outside 0..26 is run as variant 27.
 */
package unnamed

/**
 * Suspend lambda whose body is selected by [variant]; [capture] holds the captured receiver.
 */
class SuspendingLambda(
    val capture: Any?,
    completion: Continuation2?,
    val variant: Int,
) : SuspendLambdaBase(1, completion), Function1<Continuation2, Any?> {
    /**
     * State of the resume machine. A new instance starts at 0. invokeSuspend moves it to 1 just
     * before handing this instance to a suspending call, so that a later resume of the instance
     * lands in the branch that takes the delivered value instead of repeating the work. Variant 3
     * also uses 2 for its second call. Any other value reaches the else branches.
     */
    var label: Int = 0

    /**
     * Copies this lambda for a new completion: same capture, same variant, label back at 0. The
     * cast checks the capture type the variant expects. Because every cast is to a nullable type,
     * a null capture passes here, but a capture of another type throws ClassCastException before
     * any work starts. Variant 16 is passed through with no cast. Any variant outside 0..26,
     * negatives included, becomes 27 in the copy; for example, a variant of 40 yields an instance
     * whose variant is 27.
     */
    override fun create(completion: Continuation2): Continuation2 {
        return when (variant) {
            0 -> SuspendingLambda(capture as SuspendAction?, completion, 0)
            1 -> SuspendingLambda(capture as CleanupAction?, completion, 1)
            2 -> SuspendingLambda(capture as InvokeAction?, completion, 2)
            3 -> SuspendingLambda(capture as PaymentFlow?, completion, 3)
            4 -> SuspendingLambda(capture as ReadyState?, completion, 4)
            // Variants 7 and 8 expect the same capture type. Only invokeSuspend tells them apart,
            // by the type it requires for the capture's field c.
            5 -> SuspendingLambda(capture as npi.spay.io_2?, completion, 5)
            6 -> SuspendingLambda(capture as npi.spay.no?, completion, 6)
            7 -> SuspendingLambda(capture as npi.spay.nb?, completion, 7)
            8 -> SuspendingLambda(capture as npi.spay.nb?, completion, 8)
            9 -> SuspendingLambda(capture as ru.evtatia.sdk.auth.api.sessionTicket.d?, completion, 9)
            // Variants 10, 12, 15 and 27 share this capture type and differ only in the event they
            // give to its callback field c_3.
            10 -> SuspendingLambda(capture as ru.evtatia.sdk.auth.confirmationHelp.impl.a?, completion, 10)
            11 -> SuspendingLambda(capture as ru.evtatia.sdk.auth.acceptTerms.impl.e?, completion, 11)
            12 -> SuspendingLambda(capture as ru.evtatia.sdk.auth.confirmationHelp.impl.a?, completion, 12)
            13 -> SuspendingLambda(capture as ru.evtatia.sdk.auth.passport.impl.s?, completion, 13)
            // Variants 14, 20 and 26 share this capture type and differ only in the event they
            // give to its field d.
            14 -> SuspendingLambda(capture as ru.evtatia.sdk.auth.auxToken.impl.c?, completion, 14)
            15 -> SuspendingLambda(capture as ru.evtatia.sdk.auth.confirmationHelp.impl.a?, completion, 15)
            // No cast here. invokeSuspend casts the capture to a function type only when the body
            // runs.
            16 -> SuspendingLambda(capture, completion, 16)
            // Variants 17 and 19 expect the same capture type but need different types for its
            // fields c and d in invokeSuspend.
            17 -> SuspendingLambda(capture as ru.evtatia.sdk.kassa.payments.confirmation.alfapay.s?, completion, 17)
            // Variants 18, 21, 24 and 25 likewise share one capture type and are told apart only
            // by the field types invokeSuspend casts to.
            18 -> SuspendingLambda(capture as ru.evtatia.sdk.kassa.payments.confirmation.bankCard.j?, completion, 18)
            19 -> SuspendingLambda(capture as ru.evtatia.sdk.kassa.payments.confirmation.alfapay.s?, completion, 19)
            20 -> SuspendingLambda(capture as ru.evtatia.sdk.auth.auxToken.impl.c?, completion, 20)
            21 -> SuspendingLambda(capture as ru.evtatia.sdk.kassa.payments.confirmation.bankCard.j?, completion, 21)
            22 -> SuspendingLambda(capture as ru.evtatia.sdk.kassa.payments.contract.j0?, completion, 22)
            23 -> SuspendingLambda(capture as ru.evtatia.sdk.kassa.payments.di.b?, completion, 23)
            24 -> SuspendingLambda(capture as ru.evtatia.sdk.kassa.payments.confirmation.bankCard.j?, completion, 24)
            25 -> SuspendingLambda(capture as ru.evtatia.sdk.kassa.payments.confirmation.bankCard.j?, completion, 25)
            26 -> SuspendingLambda(capture as ru.evtatia.sdk.auth.auxToken.impl.c?, completion, 26)
            else -> SuspendingLambda(capture as ru.evtatia.sdk.auth.confirmationHelp.impl.a?, completion, 27)
        }
    }

    /**
     * Starts one run for the given completion and returns either the finished value or
     * COROUTINE_SUSPENDED. Each call makes a new instance with label 0 and runs it with Unit as
     * the first result. It never advances this receiver's own label, so the same lambda can be
     * invoked again. Variants 0 to 4 go through create, whose declared return type needs the cast
     * back. The others repeat create's construction inline, with the same casts and the same
     * fallback to 27 for unlisted variants.
     */
    override fun invoke(p1: Continuation2): Any? {
        return when (variant) {
            in 0..4 -> (create(p1) as SuspendingLambda).invokeSuspend(Unit)
            5 -> SuspendingLambda(capture as npi.spay.io_2?, p1, 5).invokeSuspend(Unit)
            6 -> SuspendingLambda(capture as npi.spay.no?, p1, 6).invokeSuspend(Unit)
            7 -> SuspendingLambda(capture as npi.spay.nb?, p1, 7).invokeSuspend(Unit)
            8 -> SuspendingLambda(capture as npi.spay.nb?, p1, 8).invokeSuspend(Unit)
            9 -> SuspendingLambda(capture as ru.evtatia.sdk.auth.api.sessionTicket.d?, p1, 9).invokeSuspend(Unit)
            10 -> SuspendingLambda(capture as ru.evtatia.sdk.auth.confirmationHelp.impl.a?, p1, 10).invokeSuspend(
                Unit
            )
            11 -> SuspendingLambda(capture as ru.evtatia.sdk.auth.acceptTerms.impl.e?, p1, 11).invokeSuspend(Unit)
            12 -> SuspendingLambda(capture as ru.evtatia.sdk.auth.confirmationHelp.impl.a?, p1, 12).invokeSuspend(
                Unit
            )
            13 -> SuspendingLambda(capture as ru.evtatia.sdk.auth.passport.impl.s?, p1, 13).invokeSuspend(Unit)
            14 -> SuspendingLambda(capture as ru.evtatia.sdk.auth.auxToken.impl.c?, p1, 14).invokeSuspend(Unit)
            15 -> SuspendingLambda(capture as ru.evtatia.sdk.auth.confirmationHelp.impl.a?, p1, 15).invokeSuspend(
                Unit
            )
            16 -> SuspendingLambda(capture, p1, 16).invokeSuspend(Unit)
            17 -> SuspendingLambda(
                capture as ru.evtatia.sdk.kassa.payments.confirmation.alfapay.s?, p1, 17
            ).invokeSuspend(Unit)
            18 -> SuspendingLambda(
                capture as ru.evtatia.sdk.kassa.payments.confirmation.bankCard.j?, p1, 18
            ).invokeSuspend(Unit)
            19 -> SuspendingLambda(
                capture as ru.evtatia.sdk.kassa.payments.confirmation.alfapay.s?, p1, 19
            ).invokeSuspend(Unit)
            20 -> SuspendingLambda(capture as ru.evtatia.sdk.auth.auxToken.impl.c?, p1, 20).invokeSuspend(Unit)
            21 -> SuspendingLambda(
                capture as ru.evtatia.sdk.kassa.payments.confirmation.bankCard.j?, p1, 21
            ).invokeSuspend(Unit)
            22 -> SuspendingLambda(capture as ru.evtatia.sdk.kassa.payments.contract.j0?, p1, 22).invokeSuspend(Unit)
            23 -> SuspendingLambda(capture as ru.evtatia.sdk.kassa.payments.di.b?, p1, 23).invokeSuspend(Unit)
            24 -> SuspendingLambda(
                capture as ru.evtatia.sdk.kassa.payments.confirmation.bankCard.j?, p1, 24
            ).invokeSuspend(Unit)
            25 -> SuspendingLambda(
                capture as ru.evtatia.sdk.kassa.payments.confirmation.bankCard.j?, p1, 25
            ).invokeSuspend(Unit)
            26 -> SuspendingLambda(capture as ru.evtatia.sdk.auth.auxToken.impl.c?, p1, 26).invokeSuspend(Unit)
            else -> SuspendingLambda(capture as ru.evtatia.sdk.auth.confirmationHelp.impl.a?, p1, 27).invokeSuspend(
                Unit
            )
        }
    }

    /**
     * Runs one step of the machine for this instance's variant. result is Unit on the first step
     * and the resumed value afterwards. Each handled label calls throwOnFailure first, so a
     * failure delivered to the continuation is rethrown instead of being used as a value.
     * Returning COROUTINE_SUSPENDED tells the caller the work continues later through this
     * instance, and any other return is the final value. The unchecked-cast suppression covers the
     * generic function cast in variant 16, which can only be checked as Function1 at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        // Compared by identity. Only this exact marker object means the callee suspended; any
        // other value, null or Unit included, is a finished result.
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (variant) {
            // Variants 0, 2, 13, 16 to 19, 21 and 23 to 25 share one shape. Branch 0 makes a
            // single call and returns its value unless the call suspends. Branch 1 returns the
            // value the call later resumes with. Both paths therefore give the caller the same
            // kind of result.
            0 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val action = capture as SuspendAction
                        // Set before the call. If fetch suspends and later resumes this instance,
                        // invokeSuspend must enter branch 1 and not call fetch a second time.
                        label = 1
                        val r = action.source.fetch(this)
                        if (r === suspended) return suspended
                        return r
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }

                    else -> {
                        // Only labels 0 and 1 are handled here. Any other label logs this message
                        // and returns null without throwing, and every variant's else branch below
                        // does the same.
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            1 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val cleanup = capture as CleanupAction
                        label = 1
                        // What cleanUp returns is dropped unless it is the suspension marker, and
                        // so is any value it later resumes with; the lambda yields Unit either
                        // way.
                        if (cleanup.cleanUp(this) === suspended) return suspended
                        return Unit
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            2 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val action = capture as InvokeAction
                        label = 1
                        val r = action.invoke(this)
                        if (r === suspended) return suspended
                        return r
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            // Variant 3 makes up to two suspending calls and uses labels 0, 1 and 2: refresh
            // first, then at most one request built from the flow's current entry. Labels 0 and 1
            // both fall through to the request step. Label 2 means the request call has resumed,
            // so only setting finished is left.
            3 -> {
                val flow = capture as PaymentFlow
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        label = 1
                        // If refresh finishes at once, control falls through to the request step
                        // within this same call instead of returning.
                        if (flow.refresh(this) === suspended) return suspended
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                    }

                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        // Reached when the request resumed this instance. It marks the flow
                        // finished just as the direct path below does.
                        flow.finished = true
                        return Unit
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A null entry or a null repository skips the request and goes straight to marking
                // the flow finished.
                val pair = flow.currentEntry()
                if (pair != null) {
                    // These casts throw ClassCastException if the entry holds other types. The
                    // amount is taken from AmountValue's value.
                    val token = pair.first as String
                    val amount = (pair.second as AmountValue).value
                    val target = flow.repository
                    if (target != null) {
                        // Set before the request. If withContext suspends, the resume must enter
                        // branch 2, which only marks the flow finished and neither reruns refresh
                        // nor sends the request again.
                        label = 2
                        val repository = target as PaymentRepository
                        // Nothing to send when the token or the amount is empty
                        val outcome: Any? = if (token.isEmpty() || AmountValue.isEmpty(amount)) {
                            Unit
                        } else {
                            // When both the token and the amount are non-empty, builds a
                            // PaymentRequest with a null second argument. It then runs
                            // PaymentRequestProcessor on the repository's dispatcher through
                            // withContext, with this instance as continuation.
                            val request = PaymentRequest(amount, null, repository, token)
                            CoroutineBuilders.withContext(
                                repository.dispatcher, PaymentRequestProcessor(repository, request, null), this
                            )
                        }
                        // Only a suspended withContext returns early here. The Unit path and a
                        // direct result both fall through to finished.
                        if (outcome === suspended) return suspended
                    }
                }
                // finished is set on every path that returns Unit, so when variant 3 completes the
                // flag is true whether or not a request was sent. Only a thrown exception leaves
                // it unset.
                flow.finished = true
                return Unit
            }

            // Variant 4 does not call another suspending function. It parks on a continuation it
            // creates itself and completes only when something resumes that continuation through
            // readyState.waiter.
            4 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val readyState = capture as ReadyState
                        label = 1
                        // Wraps the intercepted form of this instance, so a later resume goes
                        // through the continuation interceptor of the coroutine context.
                        val continuation = PendingContinuation(1, IntrinsicsUtils.intercepted(this))
                        continuation.initCancellability()
                        // The visible state is set to true before parking, so the change is made
                        // whether or not the lambda then suspends.
                        val holder = readyState.uiState
                        val visible = java.lang.Boolean.TRUE
                        (holder.isVisible as MutableState2).setValue(visible)
                        // Stored before getResult so that code holding readyState.waiter can
                        // resume this lambda later.
                        readyState.waiter = continuation
                        if (continuation.getResult() === suspended) return suspended
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Whatever value the waiter is resumed with is dropped after the failure check,
                // and the lambda yields Unit.
                return Unit
            }

            // Variant 5 resets two fields on the state held in handler.h, awaits state.a, and then
            // passes a fixed event to handler.f.
            5 -> {
                val handler = capture as npi.spay.io_2
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val state = handler.h
                        label = 1
                        // Both resets happen before the call, so state.a runs with d_3 null and e
                        // empty.
                        state.d_3 = null
                        state.e = ""
                        val outcome = state.a(this)
                        if (outcome === suspended) return suspended
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached only after state.a has returned directly or has resumed into branch 1,
                // so the event is sent only once the call has completed. A failure rethrown by
                // throwOnFailure skips the event.
                val listener = handler.f
                val event = npi.spay.gd.a
                (listener as npi.spay.ae).a(event)
                return Unit
            }

            6 -> {
                // Variants 6 to 9 send one value to an API and then convert the response. response
                // starts as result, so after a resume into branch 1 the resumed value is what gets
                // converted; on the direct path the call's return value overwrites it.
                var response = result
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = capture as npi.spay.no
                        val api = flow.c_3 as ru.evtatia.sdk.auth.api.account.emailChange.a
                        val value = flow.u()
                        label = 1
                        response = api.a(value, this)
                        if (response === suspended) return suspended
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Both paths meet here. The response must be an ApiResult or the cast throws.
                // Variants 6 to 8 convert with g and variant 9 with T, and all four wrap the
                // outcome in CurrencyResultHolder.
                val converted = ru.evtatia.sdk.kassa.payments.api.a.g(response as ApiResult)
                return CurrencyResultHolder(converted)
            }

            // Same steps as variant 6, but the API and the value come from the capture's field c
            // and from B().
            7 -> {
                var response = result
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = capture as npi.spay.nb
                        val api = flow.c as ru.evtatia.sdk.auth.api.account.passwordChange.a
                        val value = flow.B()
                        label = 1
                        response = api.a(value, this)
                        if (response === suspended) return suspended
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val converted = ru.evtatia.sdk.kassa.payments.api.a.g(response as ApiResult)
                return CurrencyResultHolder(converted)
            }

            // Differs from variant 7 only in the type that field c must have. A capture whose c
            // has variant 7's type throws ClassCastException here, and the reverse holds for
            // variant 7.
            8 -> {
                var response = result
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = capture as npi.spay.nb
                        val api = flow.c as ru.evtatia.sdk.auth.api.account.phoneChange.a
                        val value = flow.B()
                        label = 1
                        response = api.a(value, this)
                        if (response === suspended) return suspended
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val converted = ru.evtatia.sdk.kassa.payments.api.a.g(response as ApiResult)
                return CurrencyResultHolder(converted)
            }

            // The value comes from invoking ticketSource.b, which must return a String or the cast
            // throws.
            9 -> {
                var response = result
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val ticketSource = capture as ru.evtatia.sdk.auth.api.sessionTicket.d
                        val api = ticketSource.a_4
                        val value = ticketSource.b.invoke() as String
                        label = 1
                        response = api.a(value, this)
                        if (response === suspended) return suspended
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val converted = ru.evtatia.sdk.kassa.payments.api.a.T(response as ApiResult)
                return CurrencyResultHolder(converted)
            }

            10 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val callback = (capture as ru.evtatia.sdk.auth.confirmationHelp.impl.a).c_3
                        label = 1
                        // This branch returns COROUTINE_SUSPENDED only when the callback suspends;
                        // then the lambda completes when resumed into branch 1, which yields Unit.
                        // Variants 11, 12, 14, 15, 20, 26 and 27 follow the same pattern with a
                        // different event.
                        if (callback.invoke(ru.evtatia.sdk.auth.confirmationHelp.b.a, this) !== suspended) return Unit
                        return suspended
                    }

                    // Any value the callback resumes with is dropped, and only a failure has an
                    // effect, by being rethrown. The same holds in the other callback variants.
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            11 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Takes the callback from field d, whereas variants 10, 12, 15 and 27 read
                        // c_3 from their capture.
                        val callback = (capture as ru.evtatia.sdk.auth.acceptTerms.impl.e).d
                        label = 1
                        if (callback.invoke(ru.evtatia.sdk.auth.email.enter.o.a, this) !== suspended) return Unit
                        return suspended
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            12 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val callback = (capture as ru.evtatia.sdk.auth.confirmationHelp.impl.a).c_3
                        label = 1
                        if (callback.invoke(ru.evtatia.sdk.auth.oauth.failure.b.a, this) !== suspended) return Unit
                        return suspended
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Variant 13 packs four fields of the capture into an n instance, in the order
            // account, value, passport, processType, with a trailing null. It hands that instance
            // together with this continuation to g, and g's result becomes the lambda's result.
            13 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val params = capture as ru.evtatia.sdk.auth.passport.impl.s
                        val passport = params.b
                        val account = params.d
                        val value = params.e
                        val processType = params.f
                        label = 1
                        val r =
                            ru.evtatia.sdk.auth.qrAuth.success.presentation.a.g(
                                ru.evtatia.sdk.auth.passport.impl.n(account, value, passport, processType, null), this
                            )
                        if (r === suspended) return suspended
                        return r
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            14 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Field d is cast to SuspendLambdaDispatch before it is invoked, whereas
                        // variants 10, 11, 12, 15 and 27 invoke their callback field without a
                        // cast.
                        val callback = (capture as ru.evtatia.sdk.auth.auxToken.impl.c).d
                                as SuspendLambdaDispatch
                        label = 1
                        if (callback.invoke(ru.evtatia.sdk.auth.password.finish.g.a, this) !== suspended) return Unit
                        return suspended
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            15 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val callback = (capture as ru.evtatia.sdk.auth.confirmationHelp.impl.a).c_3
                        label = 1
                        if (callback.invoke(ru.evtatia.sdk.auth.qrAuth.success.b.a, this) !== suspended) return Unit
                        return suspended
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            // Runs the captured function with this instance as its continuation, so the lambda's
            // result is whatever that function returns or resumes with.
            16 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        label = 1
                        val r = (capture as Function1<Continuation2, Any?>).invoke(this)
                        if (r === suspended) return suspended
                        return r
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            17 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val params = capture as ru.evtatia.sdk.kassa.payments.confirmation.alfapay.s
                        // Both casts happen before label is set, so a mismatched field throws
                        // ClassCastException while the instance is still at label 0. The same
                        // order holds in the other variants.
                        val api = params.c as ru.evtatia.sdk.kassa.payments.confirmation.alfapay.l
                        val value = (params.d as ru.evtatia.sdk.kassa.payments.confirmation.alfapay.q).a
                        label = 1
                        val r = api.a(value, this)
                        if (r === suspended) return suspended
                        return r
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            18 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val params = capture as ru.evtatia.sdk.kassa.payments.confirmation.bankCard.j
                        // Passes params.c, which must be a String, to the API held in params.e.
                        val api = params.e as ru.evtatia.sdk.kassa.payments.confirmation.bankCard.impl.k
                        val value = params.c as String
                        label = 1
                        val r = api.a(value, this)
                        if (r === suspended) return suspended
                        return r
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            19 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Same capture type as variant 17, but c and d must have other types here,
                        // and the API's b is called with both fields a and b of d.
                        val params = capture as ru.evtatia.sdk.kassa.payments.confirmation.alfapay.s
                        val api = params.c as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.m
                        val data = params.d as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.r
                        val firstValue = data.a
                        val secondValue = data.b
                        label = 1
                        val r = api.b(firstValue, secondValue, this)
                        if (r === suspended) return suspended
                        return r
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            20 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val callback = (capture as ru.evtatia.sdk.auth.auxToken.impl.c).d
                                as SuspendLambdaDispatch
                        label = 1
                        if (callback.invoke(
                            ru.evtatia.sdk.kassa.payments.confirmation.sbp.g.a, this
                        ) !== suspended) return Unit
                        return suspended
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            21 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val params = capture as ru.evtatia.sdk.kassa.payments.confirmation.bankCard.j
                        val api = params.e as ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.g
                        // params.d is passed first and params.c second. Both must be Strings.
                        val firstValue = params.d as String
                        val secondValue = params.c as String
                        label = 1
                        val r = api.a(firstValue, secondValue, this)
                        if (r === suspended) return suspended
                        return r
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            22 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        label = 1
                        // No call receives this continuation here. The value of b0.a is returned
                        // as the result unless it is the suspension marker itself.
                        val r: Any? =
                            ru.evtatia.sdk.kassa.payments.contract.b0.a
                        if (r === suspended) return suspended
                        return r
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            23 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Delegates to load on the capture's field l, and its result or suspension
                        // passes straight through.
                        val loader = (capture as ru.evtatia.sdk.kassa.payments.di.b).l
                        label = 1
                        val r = loader.load(this)
                        if (r === suspended) return suspended
                        return r
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            24 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val params = capture as ru.evtatia.sdk.kassa.payments.confirmation.bankCard.j
                        val api = params.c as ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.m
                        // The value comes from field b of params.d, while the API is taken from
                        // params.c, unlike variant 18, which uses params.e.
                        val value = (params.d as ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.d).b
                        label = 1
                        val r = api.a(value, this)
                        if (r === suspended) return suspended
                        return r
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            25 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val params = capture as ru.evtatia.sdk.kassa.payments.confirmation.bankCard.j
                        // Passes both fields of params.d, a and then b, to the API held in
                        // params.c.
                        val api = params.c as ru.evtatia.sdk.kassa.payments.payment.successPayment.impl.d
                        val data = params.d as ru.evtatia.sdk.kassa.payments.payment.successPayment.impl.h
                        val value = data.a
                        val methodType = data.b
                        label = 1
                        val r = api.a(value, methodType, this)
                        if (r === suspended) return suspended
                        return r
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }

            26 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Same steps as variants 14 and 20, with a different event.
                        val callback = (capture as ru.evtatia.sdk.auth.auxToken.impl.c).d
                                as SuspendLambdaDispatch
                        label = 1
                        if (callback.invoke(
                            ru.evtatia.sdk.kassa.payments.tokenize.m.a, this
                        ) !== suspended) return Unit
                        return suspended
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            else -> {
                // Handles variant 27 and every number outside 0..26, matching the fallback in
                // create and invoke.
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val callback = (capture as ru.evtatia.sdk.auth.confirmationHelp.impl.a).c_3
                        label = 1
                        if (callback.invoke(ru.evtatia.sdk.two_fa.confirmationHelp.b.a, this) !== suspended) return Unit
                        return suspended
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                    }

                    else -> {
                        CoroutineSupport.Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached only after a resume into branch 1. Branch 0 returns directly on both of
                // its paths.
                return Unit
            }
        }
    }
}
