/*
 * Pays an order online as a resumable suspend lambda and turns each outcome into an action
 * dispatched to the interactor's action store. It first dispatches a progress state and ends with
 * an unknown-error finish when the session has no payment token. Otherwise it calls payOnline and
 * maps the ContentResponse: success finishes, failures become error or retry states, and unknown
 * results or timeouts are handed to PayOrderTask run in scope. label records which await is
 * pending, so a resume either maps the payOnline response (1) or dispatches the action
 * PayOrderTask produced (2 or 3).
 */
package app.spay

import kotlin.Unit
import kotlin.jvm.functions.Function2
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import unnamed.Continuation2
import unnamed.Coroutines
import unnamed.Errors
import unnamed.ExecutionContext
import unnamed.ResultUtils
import unnamed.SuspendLambdaBase
import unnamed.SuspendSignal

class PayOnlineCoroutine(
    val repository: PayOrderInteractor,
    val request: PayOrderRequest,
    val scope: ExecutionContext,
    completion: Continuation2?
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 on first run, 1 while payOnline is pending, 2 or 3 while PayOrderTask is pending for a
     * normal or bonus payment; any other value logs an error and returns null.
     */
    var label = 0

    override fun create(result: Any?, completion: Continuation2): Continuation2 {
        return PayOnlineCoroutine(repository, request, scope, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation2) as PayOnlineCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val r = repository
        val d = r.actions
        val k = SuspendSignal.COROUTINE_SUSPENDED
        val s = request
        // Holds the resumed value first, then the payOnline response, then the action to dispatch.
        var action = result
        when (label) {
            0 -> {
                ResultUtils.throwIfFailed(result)

                // Progress is dispatched before the token check, so even the empty-token path
                // shows it first.
                val a = CreateTransactionBnpl(ProgressState())
                (d as ActionStore).dispatch(a)

                val paymentToken = (r.sessionStore as SessionStoreImpl).paymentToken
                // An empty token ends the flow without calling the API.
                if (paymentToken.length == 0) {
                    action = FinishAction(FailureResult(ErrorEntity.Unknown))
                    (d as ActionStore).dispatch(action)
                    return Unit
                }
                val api = r.api
                val body = s.body
                // Set before payOnline, so a suspended call resumes into case 1 with the response
                // as its result.
                label = 1
                action = (api as PaymentApiImpl).payOnline(body, this)
                if (action == k) return k
            }
            1 -> {
                // The resumed result is the response itself, and it falls through to the mapping
                // below.
                ResultUtils.throwIfFailed(result)
            }
            2 -> {
                // Cases 2 and 3 receive the action returned by PayOrderTask after runWithContext
                // suspended, and dispatch it unchanged.
                ResultUtils.throwIfFailed(result)
                action = result as Action
                (d as ActionStore).dispatch(action)
                return Unit
            }
            3 -> {
                ResultUtils.throwIfFailed(result)
                action = result as Action
                (d as ActionStore).dispatch(action)
                return Unit
            }
            else -> {
                LogHolder.Log2.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // A null response, or any subtype other than Failure and Success, reaches the else branch
        // and throws through Errors.throwNoWhenBranch.
        when (val response = action as ContentResponse?) {
            is ContentResponse.Failure -> {
                // paymentInBonuses is compared with true, so a null value takes the non-bonus
                // path.
                if (s.body.paymentInBonuses == true) {
                    // Set before runWithContext may suspend, so the resume lands in case 3; label
                    // 2 plays the same role on the non-bonus path.
                    label = 3

                    action = when (response.error) {
                        // Retry coroutines are created with a null completion and placed in the
                        // state; they are not started here.
                        ErrorEntity.NoInternet -> ShowStateAction(NoInternetState(RetryBonusPaymentCoroutine(r, s, scope, null)))
                        is ErrorEntity.UnknownApiResult, ErrorEntity.TimeOut -> {
                            // If runWithContext returns COROUTINE_SUSPENDED, this coroutine
                            // suspends too; otherwise its result is dispatched as the action.
                            Coroutines.runWithContext(scope, PayOrderTask(r, s, scope, null, 6), this)
                        }
                        else -> ShowStateAction(
                            BonusPayErrorState(
                                response.error,
                                PayOrderRetryCoroutine(
                                    r,
                                    s,
                                    scope,
                                    null)
                            )
                        )
                    }
                    if (action == k) {
                        return k
                    }
                    (d as ActionStore).dispatch(action as Action)
                    return Unit
                }
                label = 2

                action = when (response.error) {
                    is ErrorEntity.PayBnplPartsFail -> {
                        ShowStateAction(BnplPartsFailState.instance)
                    }
                    is ErrorEntity.ApiError -> {
                        ShowStateAction(ApiErrorState(response.error))
                    }
                    is ErrorEntity.BadRequest -> {
                        // The mapper's result, built from the fraud-monitoring check and the
                        // interactor's fraud config, is dispatched as-is.
                        FraudCheckMapper.map((response.error as ErrorEntity.BadRequest).fraudMonCheckResult, r.fraudConfig)
                    }
                    ErrorEntity.NoInternet -> ShowStateAction(NoInternetState(RetryPaymentCoroutine(r, s, scope, null)))
                    is ErrorEntity.UnknownApiResult, ErrorEntity.TimeOut -> {
                        Coroutines.runWithContext(scope, PayOrderTask(r, s, scope, null, 6), this)
                    }
                    else -> ShowStateAction(InternalErrorState("Системная или внутренняя ошибка"))
                }
                if (action == k) {
                    return k
                }
                (d as ActionStore).dispatch(action as Action)
                return Unit
            }
            is ContentResponse.Success -> {
                (d as ActionStore).dispatch(FinishAction(PayResult.SUCCESS))
                return Unit
            }
            else -> {
                Errors.throwNoWhenBranch()
                return null
            }
        }
    }
}
