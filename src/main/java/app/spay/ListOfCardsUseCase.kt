/*
 * Loads the card list. It first tells the cards listener when exactly one card is already stored.
 * If the params carry no request body, it reports the cards as unavailable. Otherwise it builds a
 * request from the session id and body and runs it on the IO dispatcher. That result is combined
 * with a second flow built from the params and this use case, moved onto the caller's execution
 * context, and collected by a block that receives this use case, the params and the context.
 */
package app.spay

import kotlinx.coroutines.Dispatchers
import unnamed.BlockFlow
import unnamed.CollectorAdapter
import unnamed.CombineTransform
import unnamed.CombinedFlow
import unnamed.ExecutionContext
import unnamed.FlowDefaults
import unnamed.FlowOps

internal class ListOfCardsUseCase(
    val cardsRepository: CardsRepository,
    val cardsListener: CardsListener,
    val configRepository: ConfigRepository,
    val paymentRepository: PaymentRepository,
    val analytics: Analytics,
    val sessionStore: SessionStore,
    val errorMapper: ErrorMapper,
) : CardsUseCase<CardsRequestParams>() {

    override suspend fun execute(params: CardsRequestParams, context: ExecutionContext) {
        return fetchCards(params, context)
    }

    suspend fun fetchCards(params: CardsRequestParams, context: ExecutionContext) {
        val cards = (configRepository as ConfigSource).storedCards()
        val listener = cardsListener
        // A null stored list, or any size other than 1, skips the single-card event. The fetch
        // below runs in either case.
        if (cards != null && cards.size == 1) {
            val singleCardEvent = SingleCardEvent(SingleCardPayload())
            (listener as CardsEventDispatcher).dispatch(singleCardEvent)
        }
        val requestBody = params.listOfCardsRequest
        // Without a request body, nothing is fetched: the case is logged and the listener gets
        // CardsUnavailableEvent instead of card data.
        if (requestBody == null) {
            TinkLogger.report("Unpredictable case", null, 3, "ELSE BRANCH ERROR", 2)
            (listener as CardsEventDispatcher).dispatch(CardsUnavailableEvent)
        } else {
            val request = CardsRequest(params.sessionId, requestBody)
            val cardsFlow = BlockFlow(CardsRequestBlock(cardsRepository, request, Dispatchers.IO, null))
            val paramsFlow = BlockFlow(FlowCollectBlock(params, this, null))
            val combined = CombinedFlow(paramsFlow, cardsFlow, CombineTransform(3, null), 0)
            // Applying flowOn after combining makes both the params flow and the repository flow
            // run in the caller-supplied context. The repository block was also handed
            // Dispatchers.IO.
            val contextFlow = FlowOps.flowOn(combined, context)
            contextFlow.collect(CollectorAdapter(FlowDefaults.instance, CardsCollectBlock(this, params, context, null), 1))
        }
    }
}
