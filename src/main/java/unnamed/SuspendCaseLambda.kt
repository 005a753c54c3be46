/*
 * Packs thirty separate suspend bodies into one restartable lambda object, picks the body by
 * caseId, and carries each body's inputs in the untyped receiver, argument and extra slots. A
 * caller goes through invoke, which uses create to copy the three slots into a fresh instance and
 * then starts invokeSuspend with Unit. invokeSuspend is a state machine keyed on label. It records
 * the next state, passes itself as the continuation to a suspending call, and returns the
 * suspension marker, so the resumed call re-enters invokeSuspend with its outcome in result. The
 * bodies cover Parse user linking and queries, input locking around an action, handler-based
 * calls, and account and email-change requests whose ApiResponse is wrapped in a ResultWrapper.
 */
package unnamed

import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import app.spay.b4
import app.spay.bw
import app.spay.ev
import app.spay.f6
import app.spay.ff
import app.spay.fm
import app.spay.fs
import app.spay.g5
import app.spay.i
import app.spay.il
import app.spay.jh
import app.spay.l5
import app.spay.lx
import app.spay.n0
import app.spay.ov
import app.spay.p7
import app.spay.po
import app.spay.qi
import app.spay.ql
import app.spay.r
import app.spay.rr
import app.spay.s4
import app.spay.sg_2
import app.spay.sp
import app.spay.tt
import app.spay.y6
import app.spay.zz
import ru.evtatia.sdk.auth.api.account.emailChange.method.EmailChangeConfirmEmailRequest
import ru.evtatia.sdk.auth.api.account.emailChange.method.EmailChangeConfirmPhoneRequest
import ru.evtatia.sdk.auth.api.account.emailChange.method.EmailChangeEnterPasswordRequest
import ru.evtatia.sdk.auth.api.account.emailChange.method.EmailChangeSetEmailRequest
import ru.evtatia.sdk.auth.api.account.g
import ru.evtatia.sdk.auth.api.account.method.DisplayNameRequest
import ru.evtatia.sdk.auth.api.account.method.LanguageRequest
import spay.sdk.domain.model.request.PayBindingRequestBody

/**
 * Suspend lambda shared by several call sites; [caseId] selects which body runs.
 */
class SuspendCaseLambda(
    val receiver: Any?,
    val argument: Any?,
    val extra: Any?,
    completion: CoroutineContinuation?,
    val caseId: Int
) : SuspendLambdaBase(1, completion), Function1<CoroutineContinuation?, Any?> {

    /**
     * Resume point for invokeSuspend: 0 means the body has not started, 1 means the first
     * suspending call was issued, and 2 is checked only by cases 4 and 5. It must be set before
     * each suspending call, because a suspended call resumes by running invokeSuspend again, which
     * reads label to skip steps already done; any other value makes the resumed run report a
     * resume before invoke.
     */
    var label = 0

    /**
     * Builds a new instance of the same case from the stored slots, casting each slot to the type
     * that case's body later expects, so a slot of the wrong type fails here with a
     * ClassCastException rather than partway through the body. The copy starts with label 0, so
     * each invocation gets its own state machine instead of sharing this instance's label.
     */
    override fun create(completion: kotlin.coroutines.Continuation<Any?>): CoroutineContinuation = when (caseId) {
        0 -> {
            // For cases 0 and 1 only receiver and extra are cast; argument passes through untyped
            // because the body hands it on unchanged as the new state value.
            val this_ = receiver as ei

            SuspendCaseLambda(this_, argument, extra as ChangeCallback, completion, 0)
        }
        1 -> {
            val this_ = receiver as fi

            // Same slot layout as case 0, with the receiver cast to fi instead of ei; both bodies
            // wrap extra in a StatefulSuspendLambda.
            SuspendCaseLambda(this_, argument, extra as ChangeCallback, completion, 1)
        }
        2 -> {
            // Case 2 expects the ParseUser to link, an AuthLink that supplies the auth type, and
            // the auth data map.
            SuspendCaseLambda(receiver as ParseUser, argument as AuthLink, extra as Map<String, String?>, completion, 2)
        }
        3 -> {
            // Case 3 takes the receiver as a plain String, which the body passes as the first
            // parameter of ServiceCompanion.Companion.execute.
            SuspendCaseLambda(receiver as String, argument as AuthLink, extra as Map<String, String?>, completion, 3)
        }
        4 -> {
            // Case 4 keeps a ParseQuery whose first match is fetched, the lookup that supplies the
            // payload, and the emitter that receives the resulting Episode.
            SuspendCaseLambda(receiver as ParseQuery<*>, argument as EpisodeLookup, extra as ValueEmitter, completion, 4)
        }
        5 -> {
            // Case 5 keeps the InputLock, the SuspendAction to run, and the InputMode that decides
            // whether the lock is released afterwards.
            SuspendCaseLambda(receiver as InputLock, argument as SuspendAction, extra as InputMode, completion, 5)
        }
        6 -> {
            // Cases 6 to 23 each pair a receiver with a request object and a ResponseHandler; the
            // body passes the request and handler on in one call on, or built from, the receiver.
            SuspendCaseLambda(receiver as s4, argument as r, extra as ResponseHandler, completion, 6)
        }
        7 -> {
            SuspendCaseLambda(receiver as s4, argument as PayBindingRequestBody, extra as ResponseHandler, completion, 7)
        }
        8 -> {
            // Cases 7 and 8 cast to identical types and their bodies make the same call; only
            // caseId tells them apart.
            SuspendCaseLambda(receiver as s4, argument as PayBindingRequestBody, extra as ResponseHandler, completion, 8)
        }
        9 -> {
            SuspendCaseLambda(receiver as b4, argument as tt, extra as ResponseHandler, completion, 9)
        }
        10 -> {
            SuspendCaseLambda(receiver as s4, argument as p7, extra as ResponseHandler, completion, 10)
        }
        11 -> {
            SuspendCaseLambda(receiver as ql, argument as y6, extra as ResponseHandler, completion, 11)
        }
        12 -> {
            SuspendCaseLambda(receiver as il, argument as qi, extra as ResponseHandler, completion, 12)
        }
        13 -> {
            SuspendCaseLambda(receiver as s4, argument as ff, extra as ResponseHandler, completion, 13)
        }
        14 -> {
            SuspendCaseLambda(receiver as n0, argument as qi, extra as ResponseHandler, completion, 14)
        }
        15 -> {
            SuspendCaseLambda(receiver as s4, argument as sg_2, extra as ResponseHandler, completion, 15)
        }
        16 -> {
            // Cases 16 and 17 share a zz receiver and differ in the request type, fm or fs; case
            // 19 reuses fs with a g5 receiver.
            SuspendCaseLambda(receiver as zz, argument as fm, extra as ResponseHandler, completion, 16)
        }
        17 -> {
            SuspendCaseLambda(receiver as zz, argument as fs, extra as ResponseHandler, completion, 17)
        }
        18 -> {
            SuspendCaseLambda(receiver as n0, argument as sp, extra as ResponseHandler, completion, 18)
        }
        19 -> {
            SuspendCaseLambda(receiver as g5, argument as fs, extra as ResponseHandler, completion, 19)
        }
        20 -> {
            SuspendCaseLambda(receiver as s4, argument as ov, extra as ResponseHandler, completion, 20)
        }
        21 -> {
            SuspendCaseLambda(receiver as rr, argument as i, extra as ResponseHandler, completion, 21)
        }
        22 -> {
            SuspendCaseLambda(receiver as s4, argument as ev, extra as ResponseHandler, completion, 22)
        }
        23 -> {
            SuspendCaseLambda(receiver as f6, argument as bw, extra as ResponseHandler, completion, 23)
        }
        24 -> {
            // Case 24 carries two strings: argument is later passed through g.a, and extra becomes
            // the DisplayNameRequest body.
            val this_ = receiver as g

            SuspendCaseLambda(this_, argument as String, extra as String, completion, 24)
        }
        25 -> {
            // Cases 25 to 28 share a po receiver and a String argument and differ only in which
            // email-change request type extra must be.
            SuspendCaseLambda(receiver as po, argument as String, extra as EmailChangeConfirmEmailRequest, completion, 25)
        }
        26 -> {
            SuspendCaseLambda(receiver as po, argument as String, extra as EmailChangeConfirmPhoneRequest, completion, 26)
        }
        27 -> {
            SuspendCaseLambda(receiver as po, argument as String, extra as EmailChangeEnterPasswordRequest, completion, 27)
        }
        28 -> {
            SuspendCaseLambda(receiver as po, argument as String, extra as EmailChangeSetEmailRequest, completion, 28)
        }
        else -> {
            // Any caseId outside 0 to 28 is rebuilt as 29. For example, an instance with caseId 42
            // yields a copy with caseId 29, and both values land in the same !in 0..28 branch of
            // invokeSuspend, which sends a LanguageRequest.
            SuspendCaseLambda(receiver as g, argument as String, extra as LanguageRequest, completion, 29)
        }
    }

    /**
     * Starts a fresh run rather than reusing this instance. create copies the slots with p1 as the
     * completion, and invokeSuspend begins at label 0 with Unit as the start value. The return is
     * either the body's result or the suspension marker when the first suspending call did not
     * finish at once.
     */
    override fun invoke(p1: CoroutineContinuation?): Any? {
        return (create(p1) as SuspendCaseLambda).invokeSuspend(Unit)
    }

    /**
     * Called once to start a body and again each time a suspended call completes. label decides
     * whether to begin the body or to continue after the call, and result holds Unit on start or
     * the call's outcome on resume. Each branch returns the suspension marker when its call
     * suspends, or null after reporting an invalid label, or rethrows a failed outcome. Otherwise
     * it returns Unit, a ResultWrapper or, in case 3, the raw call result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Compared by identity against each suspending call's return, to tell a real suspension
        // from an immediate result.
        val coroutine_suspended = SuspendMarker.COROUTINE_SUSPENDED
        var result = result
        when (caseId) {
            // Fallback branch, reached for caseId 29 and any other value outside 0 to 28; it is
            // placed first, but it shares no values with the numbered branches, so their order
            // does not change which one runs.
            !in 0..28 -> {
                if (label != 0) {
                    if (label != 1) {
                        // A label other than 0 or 1 means invokeSuspend ran in a state this body
                        // never sets; fail is called with that message and, if it returns, null is
                        // returned.
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }

                    // On resume the outcome of c arrives in result, and a failed outcome is thrown
                    // here before the cast below.
                    ResultChecks.throwOnFailure(result)
                } else {
                    // At label 0 result is the start value; a failure passed in is rethrown before
                    // any request is sent.
                    ResultChecks.throwOnFailure(result)
                    val this_ = receiver as g
                    // a_4 supplies c here and d in case 24; both requests go through the same
                    // object.
                    val response = this_.a_4

                    // Set before the call so that, if c suspends, the resumed invokeSuspend takes
                    // the label 1 path and reads c's outcome instead of sending the request again.
                    label = 1

                    // Sends the language request with argument first passed through g.a; this is
                    // the continuation that c resumes when it completes later.
                    result = response.c(
                        g.a(argument as String),
                        extra as LanguageRequest,
                        this
                    )

                    // When c completes without suspending, its value is already in result and
                    // execution falls through to the same cast used on resume.
                    if (result === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                // The immediate path and the resumed path meet here, so the result is wrapped in
                // one place; a value that is not an ApiResponse throws ClassCastException.
                val result2 = result as ApiResponse
                return ResultWrapper(ru.evtatia.sdk.kassa.payments.api.a.g(result2))
            }
            // Cases 28 down to 25 share one shape: take the c field of the po receiver as the
            // email-change api, get a value from u, send one request with it, and wrap the
            // ApiResponse.
            28 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = receiver as po
                    // The cast runs on each start, so a po whose c holds another type throws here
                    // before any request is sent and before label changes.
                    val api = owner.c as ru.evtatia.sdk.auth.api.account.emailChange.a
                    // u is called while label is still 0, so a throw from it leaves the instance
                    // unstarted.
                    val token = owner.u()

                    label = 1

                    // Case 28 sends the set-email request through h; the parameter order is the u
                    // value, the argument string, then the request.
                    result = api.h(
                        token,
                        argument as String,
                        extra as EmailChangeSetEmailRequest,
                        this
                    )

                    if (result === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                val result2 = result as ApiResponse
                // Same wrapping as the fallback branch: the ApiResponse goes through a.g and then
                // into a ResultWrapper.
                return ResultWrapper(ru.evtatia.sdk.kassa.payments.api.a.g(result2))
            }
            27 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = receiver as po
                    val api = owner.c as ru.evtatia.sdk.auth.api.account.emailChange.a
                    val token = owner.u()

                    label = 1

                    // Case 27 sends the enter-password request through g, with the same parameter
                    // order as case 28.
                    result = api.g(
                        token,
                        argument as String,
                        extra as EmailChangeEnterPasswordRequest,
                        this
                    )

                    if (result === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                val result2 = result as ApiResponse
                return ResultWrapper(ru.evtatia.sdk.kassa.payments.api.a.g(result2))
            }
            26 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = receiver as po
                    val api = owner.c as ru.evtatia.sdk.auth.api.account.emailChange.a
                    val token = owner.u()

                    label = 1

                    // Case 26 sends the confirm-phone request through i.
                    result = api.i(
                        token,
                        argument as String,
                        extra as EmailChangeConfirmPhoneRequest,
                        this
                    )

                    if (result === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                val result2 = result as ApiResponse
                return ResultWrapper(ru.evtatia.sdk.kassa.payments.api.a.g(result2))
            }
            25 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = receiver as po
                    val api = owner.c as ru.evtatia.sdk.auth.api.account.emailChange.a
                    val token = owner.u()

                    label = 1

                    // Case 25 sends the confirm-email request through f.
                    result = api.f(
                        token,
                        argument as String,
                        extra as EmailChangeConfirmEmailRequest,
                        this
                    )

                    if (result === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                val result2 = result as ApiResponse
                return ResultWrapper(ru.evtatia.sdk.kassa.payments.api.a.g(result2))
            }
            // Case 24 mirrors the fallback branch but sends a display-name request through d
            // instead of a language request through c.
            24 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val this_ = receiver as g
                    val response = this_.a_4

                    label = 1

                    // extra is wrapped in a new DisplayNameRequest here, whereas the fallback
                    // branch receives its LanguageRequest ready-made.
                    result = response.d(
                        g.a(argument as String),
                        DisplayNameRequest(extra as String),
                        this
                    )

                    if (result === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                val result2 = result as ApiResponse
                return ResultWrapper(ru.evtatia.sdk.kassa.payments.api.a.g(result2))
            }
            // Cases 23 down to 6, apart from 18, 14 and 12, pass their request and handler to one
            // call on the receiver and discard what it returns; on both the immediate and the
            // resumed path, control falls out of the when to the final return of Unit.
            23 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val this_ = receiver as f6

                    label = 1

                    // Only the suspension marker stops execution here; any other return value from
                    // l is dropped.
                    if (this_.l(
                            argument as bw,
                            extra as ResponseHandler,
                            this
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            22 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val this_ = receiver as s4

                    label = 1

                    if (this_.l(
                            argument as ev,
                            extra as ResponseHandler,
                            this
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            21 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler = receiver as rr

                    label = 1

                    // Case 21 differs from its neighbours only in calling a on an rr receiver
                    // instead of l.
                    if (handler.a(
                            argument as i,
                            extra as ResponseHandler,
                            this
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            20 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val this_ = receiver as s4

                    label = 1

                    if (this_.l(
                            argument as ov,
                            extra as ResponseHandler,
                            this
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            19 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler = receiver as g5

                    label = 1

                    if (handler.l(
                            argument as fs,
                            extra as ResponseHandler,
                            this
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            18 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = receiver as n0

                    label = 1

                    // Cases 18, 14 and 12 do not pass this as a continuation. They build jh, l5 or
                    // lx from the receiver, request and handler with null in the last position,
                    // wrap that in a LambdaFlow, and compare the LambdaFlow object with the marker
                    // before returning Unit.
                    if (LambdaFlow(
                            jh(
                                owner,
                                argument as sp,
                                extra as ResponseHandler,
                                null
                            )
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            17 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler = receiver as zz

                    label = 1

                    if (handler.l(
                            argument as fs,
                            extra as ResponseHandler,
                            this
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            16 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler = receiver as zz

                    label = 1

                    if (handler.l(
                            argument as fm,
                            extra as ResponseHandler,
                            this
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            15 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val this_ = receiver as s4

                    label = 1

                    if (this_.l(
                            argument as sg_2,
                            extra as ResponseHandler,
                            this
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            14 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = receiver as n0

                    label = 1

                    // Same shape as case 18, with l5 built from an n0 receiver and a qi request.
                    if (LambdaFlow(
                            l5(
                                owner,
                                argument as qi,
                                extra as ResponseHandler,
                                null
                            )
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            13 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler = receiver as s4

                    label = 1

                    if (handler.l(
                            argument as ff,
                            extra as ResponseHandler,
                            this
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            12 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = receiver as il

                    label = 1

                    // Same shape as case 18, with lx built from an il receiver and a qi request.
                    if (LambdaFlow(
                            lx(
                                owner,
                                argument as qi,
                                extra as ResponseHandler,
                                null
                            )
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            11 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler = receiver as ql

                    label = 1

                    if (handler.l(
                            argument as y6,
                            extra as ResponseHandler,
                            this
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            10 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler = receiver as s4

                    label = 1

                    if (handler.l(
                            argument as p7,
                            extra as ResponseHandler,
                            this
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            9 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val this_ = receiver as b4

                    label = 1

                    if (this_.l(
                            argument as tt,
                            extra as ResponseHandler,
                            this
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            8 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val paContinuation = receiver as s4

                    label = 1

                    // Identical call to case 7; the local is named differently but holds the same
                    // s4 cast.
                    if (paContinuation.l(
                            argument as PayBindingRequestBody,
                            extra as ResponseHandler,
                            this
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            7 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler = receiver as s4

                    label = 1

                    if (handler.l(
                            argument as PayBindingRequestBody,
                            extra as ResponseHandler,
                            this
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            6 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler = receiver as s4

                    label = 1

                    if (handler.l(
                            argument as r,
                            extra as ResponseHandler,
                            this
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            // Case 5 runs the action and then releases the InputLock whether the action returns or
            // throws, except in PreventUserInput mode, where release is never called.
            5 -> {
                // The slots are read before the label check, because both the start path and the
                // resume path need mode and inputLock to decide on release.
                val mode = extra as InputMode
                val action = argument as SuspendAction
                val inputLock = receiver as InputLock

                if (label != 0) {
                    if (label != 1) {
                        // Labels 1 and 2 are both treated as a resume of the action; only a value
                        // outside 0 to 2 is rejected.
                        if (label != 2) {
                            CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }

                    // A failed outcome delivered on resume triggers the same conditional release
                    // as success before the failure is rethrown.
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (th: Throwable) {
                        if (mode != InputMode.PreventUserInput) {
                            inputLock.release()
                        }
                        throw th
                    }
                } else {
                    ResultChecks.throwOnFailure(result)

                    try {
                        // The call sits inside the try, so an exception thrown before the action
                        // suspends also reaches the conditional release and then propagates.
                        label = 1
                        // When the action suspends, no release happens yet; the resumed
                        // invokeSuspend reaches one of the release points later.
                        if (action.invoke(this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    } catch (th2: Throwable) {
                        if (mode != InputMode.PreventUserInput) {
                            inputLock.release()
                        }
                        throw th2
                    }
                }

                // Reached after the action completes at once or resumes successfully; the body
                // then returns Unit.
                if (mode != InputMode.PreventUserInput) {
                    inputLock.release()
                }
            }
            // Case 4 has two suspension points: label 1 waits for the query's first match, and
            // label 2 waits for the emitter to accept the Episode.
            4 -> {
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }

                        // Resumed after emit finished, so nothing is left but to rethrow a failure
                        // or return Unit.
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    } else {
                        // Resumed after the query finished; result now holds the fetched object,
                        // and control continues to build the Episode.
                        ResultChecks.throwOnFailure(result)
                    }
                } else {
                    ResultChecks.throwOnFailure(result)

                    // Parse's getFirstInBackground starts the query for the first matching object
                    // and returns a Task.
                    val firstInBackground = (receiver as ParseQuery<*>).firstInBackground

                    label = 1

                    // TaskAwaiter.await gets this as its continuation, so a suspended wait
                    // re-enters this body at label 1.
                    result = TaskAwaiter.await(firstInBackground, this)

                    if (result === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }

                // A null result throws NullPointerException through !! before anything is emitted;
                // otherwise the object is paired with the payload from the EpisodeLookup.
                val episode = Episode((result as ParseObject?)!!, (argument as EpisodeLookup).payload)
                // label moves to 2 before emit, so a suspended emit resumes into the label 2
                // return instead of building the Episode again.
                label = 2

                if ((extra as ValueEmitter).emit(episode, this) === coroutine_suspended) {
                    return coroutine_suspended
                }
            }
            // Case 3 hands the receiver string and a new SuspendTaskLambda3 to execute, and
            // returns execute's result itself rather than Unit.
            3 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }

                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)

                    label = 1

                    // SuspendTaskLambda3 gets the AuthLink, the auth data map, null, and 4 as its
                    // last argument.
                    result = ServiceCompanion.Companion.execute(
                        receiver as String,
                        SuspendTaskLambda3(
                            argument as AuthLink,
                            extra as Map<String, String?>?,
                            null,
                            4
                        ),
                        this
                    )

                    if (result === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }

                // On both paths result holds execute's value, which is returned as it is.
                return result
            }
            // Case 2 asks Parse to link the ParseUser with the given auth type and data, waits for
            // the returned Task, and drops its result.
            2 -> {
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }

                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)

                    label = 1

                    // The auth type comes from the AuthLink, and extra is passed as the auth data
                    // map.
                    if (TaskAwaiter.await(
                            (receiver as ParseUser).linkWithInBackground(
                                (argument as AuthLink).authType,
                                extra as Map<String?, String?>?
                            ),
                            this
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            // Case 1 stores argument as the receiver's current state, then suspends in
            // collectChanges with a LazyValueProvider over the receiver and a
            // StatefulSuspendLambda wrapping the callback.
            1 -> {
                val this_ = receiver as fi

                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }

                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)

                    (this_.currentState as MutableStateRef).setValue(argument)

                    // Built after setValue, so the new state is stored before collectChanges
                    // receives the provider.
                    val provider = LazyValueProvider(this_, 1)
                    val block = StatefulSuspendLambda<Object?>(extra as ChangeCallback, this_, null, 4)

                    label = 1

                    // On resume at label 1 the body only rethrows a failure and returns Unit;
                    // nothing after collection uses its result.
                    if (ContextHelperKt.collectChanges(provider, block, this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
            // Case 0 follows the same order as case 1 with an ei holder: update with argument,
            // then suspend in StateObservation.observeChanges over a ComputedValue and a
            // StatefulSuspendLambda.
            0 -> {
                val holder = receiver as ei

                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.shared.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }

                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)

                    // update runs while label is still 0, so it happens once at start and not
                    // again on resume.
                    holder.update(argument)

                    val value = ComputedValue<Object?>(holder, 3)
                    val block = StatefulSuspendLambda<Object?>(extra as ChangeCallback, holder, null, 3)

                    label = 1

                    // this is the continuation; if observeChanges suspends, its completion
                    // re-enters at label 1, which only checks for failure.
                    if (StateObservation.observeChanges(
                            value,
                            block,
                            this
                        ) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }
        }

        // Reached by cases 0 to 2 and 4 to 23 once their last call finishes, at once or on resume;
        // cases 3 and 24 to 29 return earlier with their own result.
        return Unit
    }

}
