/*
 * Suspend lambda that feeds a flow collector through one list-of-cards load. It emits a loading
 * state, calls the cards API with the request body, turns the response into a result state and
 * emits that. Label records where to resume: 0 at start, 1 after the loading emit, 2 after the API
 * call, 3 after the final emit. The collector field keeps the flow collector across suspensions.
 */
package app.spay

import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import unnamed.BaseSuspendLambda
import unnamed.CallContext
import unnamed.CoroutineContinuation
import unnamed.CoroutineState
import unnamed.Exhaustive
import unnamed.ResultChecks
import unnamed.RetryListOfCards
import unnamed.ValueCollector
import unnamed.CoroutineErrors

class ListOfCardsFlowLambda(
    val dataSource: CardsInteractor,
    val requestParams: ListOfCardsParams,
    val fallbackFactory: CallContext,
    completion: CoroutineContinuation
) : BaseSuspendLambda(2, completion), (Any?, Any?) -> Any? {

    var label: Int = 0
    var collector: Any? = null

    /**
     * Each call gets a new instance, so label starts at 0, and the given value becomes that
     * instance's collector.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        val lambda = ListOfCardsFlowLambda(dataSource, requestParams, fallbackFactory, completion)
        lambda.collector = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be the flow collector and p2 the continuation; the state machine starts with
        // Unit as its result.
        return (create(p1 as ValueCollector, p2 as CoroutineContinuation) as ListOfCardsFlowLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val params = this.requestParams
        val source = this.dataSource
        val flowCollector: ValueCollector
        var outcome = result

        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(outcome)
                flowCollector = collector as ValueCollector
                val loading = ListOfCardsLoading(LoadingPayload())
                // Collector and label are stored before emitting, so if emit suspends, resumption
                // continues at state 1.
                collector = flowCollector
                label = 1
                if (flowCollector.emit(loading, this) == suspended) {
                    return suspended
                }
            }
            // Resumed after the loading emit; execution falls through to the API call below.
            1 -> {
                flowCollector = collector as ValueCollector
                ResultChecks.throwOnFailure(outcome)
            }
            // Resumed after the API call, so outcome already holds the response and the call is
            // skipped.
            2 -> {
                flowCollector = collector as ValueCollector
                ResultChecks.throwOnFailure(outcome)
            }
            3 -> {
                // Resumed after the final emit; nothing remains to do.
                ResultChecks.throwOnFailure(outcome)
                return Unit
            }
            else -> {
                CoroutineErrors.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // Resuming after the request already holds its response in the result.
        if (label != 2) {
            val api = source.api
            val body = params.requestBody
            // Label 2 is saved before the call, so a suspended call later resumes with the
            // response as its result.
            collector = flowCollector
            label = 2
            outcome = (api as CardsApiImpl).getListOfCards(body, this)

            if (outcome == suspended) {
                return suspended
            }
        }

        val response = outcome as ContentResponse<*>
        // A failure is mapped by error kind. ApiError keeps the error, NoInternet carries a retry
        // built from the same source and params, and TimeOut and Unknown get their own states. Any
        // other error becomes a request or response format failure.
        val cardsResult: ListOfCardsResult? = when (response) {
            is ContentResponse.Failure -> {
                val error = response.error
                when {
                    error is ErrorEntity.ApiError -> ListOfCardsApiError(response.error)
                    error == ErrorEntity.NoInternet -> {
                        ListOfCardsNoInternet(RetryListOfCards(source, params, fallbackFactory, null, 12))
                    }
                    error == ErrorEntity.TimeOut -> {
                        ListOfCardsTimeout()
                    }
                    error == ErrorEntity.Unknown -> {
                        ListOfCardsFailure("Системная или внутренняя ошибка")
                    }
                    else -> {
                        ListOfCardsFailure("Некорректный формат запроса или ответа")
                    }
                }
            }
            is ContentResponse.Success -> {
                val data = response.data as ListOfCardsResponseBody?
                val toolList = data?.paymentToolInfo?.toolList

                // Null data, null payment tool info and an empty tool list all map to
                // EmptyCardList.
                if (toolList.isNullOrEmpty()) {
                    EmptyCardList.INSTANCE
                } else {
                    val loadedData = response.data as ListOfCardsResponseBody?
                    if (loadedData != null) ListOfCardsLoaded(loadedData) else null
                }
            }
            else -> {
                Exhaustive.fail()
                return null
            }
        }

        // A null result emits nothing. The collector is cleared before the last emit because no
        // later state uses it.
        cardsResult?.let {
            collector = null
            label = 3
            if (flowCollector.emit(it, this) == suspended) {
                return suspended
            }
        }

        return Unit
    }
}
