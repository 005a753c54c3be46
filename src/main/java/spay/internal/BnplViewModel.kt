/*
 * Drives the BNPL payment screen by deriving a chain of shared flows from the session's responses
 * and turning UI events into analytics and navigation. Responses feed the cards, the plan and the
 * issue-card states. Cards feed the selected tool, and the two combine into the button state. The
 * plan feeds plan text, which feeds a pay-button state combined with the issue-card state, and it
 * also feeds offer text seeded from the plan already loaded. handleEvent reads the current values
 * of these flows, so it depends on them being shared in viewModelScope from construction.
 */
package spay.internal

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import unnamed.BackgroundDispatchers
import unnamed.CombinedFlow
import unnamed.CoroutineLaunch
import unnamed.FlowMapping
import unnamed.FlowSharing
import unnamed.MappingLambda
import androidx.lifecycle.viewModelScope
import unnamed.SharedValueFlow
import unnamed.SharingStart
import unnamed.ValueSources
import unnamed.ViewModelTaskLambda
import unnamed.WrappedFlow

/**
 * initialScreenState must be a PaymentSessionImpl, because init casts it and throws
 * ClassCastException otherwise.
 */
class BnplViewModel(
    initialState: AnalyticsTracker,
    initialScreenState: PaymentSession,
    val repository: StateRepository,
    val router: Router,
    val bnplConfig: FeatureToggles,
    val settings: SdkSettings,
    val strategy: StrategyProvider
) : BaseViewModel(initialState, initialScreenState, router) {

    /**
     * Passed to OpenCardList when the user opens the card list.
     */
    val defaultPlan: DefaultCardSelection = DefaultCardSelection
    val initialDataState: SharedValueFlow
    val sessionStatus: SharedValueFlow
    val cardsState: SharedValueFlow
    val planState: SharedValueFlow
    val planTextState: SharedValueFlow
    val selectedToolState: SharedValueFlow
    val buttonState: SharedValueFlow
    val issueCardState: SharedValueFlow
    val offerTextState: SharedValueFlow

    init {
        val sessionImpl = initialScreenState as PaymentSessionImpl
        val responses = sessionImpl.responses
        initialDataState = FlowSharing.readOnly(ValueSources.mutable(sessionImpl.initialData))
        sessionStatus = sessionImpl.status
        // Clears the flag held on BnplScreenState, which lives outside this instance, every time a
        // view model is built.
        BnplScreenState.handled = false
        // Most states here are shared in viewModelScope with the eager start mode; offerPlanState
        // at the end uses the default mode instead.
        cardsState = FlowSharing.share(
            FlowMapping.mapEach(responses, MappingLambda(2, 22, null)),
            viewModelScope,
            SharingStart.eagerly(),
            null
        )
        // The plan mapping also receives the session, not just each response.
        planState = FlowSharing.share(
            FlowMapping.mapEach(responses, SessionMappingLambda(initialScreenState, null, 4)),
            viewModelScope,
            SharingStart.eagerly(),
            null
        )
        planTextState = FlowSharing.share(
            FlowMapping.mapEach(planState, MappingLambda(2, 19, null)),
            viewModelScope,
            SharingStart.eagerly(),
            null
        )
        // Kept local; its only use is as one input of issueCardState.
        val buttonPayState = FlowSharing.share(
            FlowMapping.mapEach(planTextState, MappingLambda(2, 9, null)),
            viewModelScope,
            SharingStart.eagerly(),
            null
        )
        val issueCardBnplState = FlowSharing.share(
            FlowMapping.mapEach(responses, ResultMappingLambda(2, null)),
            viewModelScope,
            SharingStart.eagerly(),
            null
        )
        FlowSharing.share(MappedFlow(responses, 6), viewModelScope, SharingStart.eagerly(), null)
        // The selected tool is recomputed from each cards value, using this view model and the
        // session.
        selectedToolState = FlowSharing.share(
            FlowMapping.mapEach(cardsState, SelectedToolLambda(this, initialScreenState, null)),
            viewModelScope,
            SharingStart.eagerly(),
            null
        )
        // The button state updates when either the cards or the selected tool changes.
        buttonState = FlowSharing.share(
            CombinedFlow(
                WrappedFlow(cardsState, 2),
                WrappedFlow(selectedToolState, 2),
                CardsAndToolCombiner(this, null),
                1
            ),
            viewModelScope,
            SharingStart.eagerly(),
            null
        )
        issueCardState = FlowSharing.share(
            CombinedFlow(buttonPayState, issueCardBnplState, FlagCombiner(3, 0, null), 1),
            viewModelScope,
            SharingStart.eagerly(),
            null
        )
        // Feeds only the combined offerTextState below.
        val offerPlanState = FlowSharing.share(
            FlowMapping.mapEach(planState, BnplMappingLambda(this, null, 10)),
            viewModelScope,
            SharingStart.DEFAULT,
            null
        )
        // The offer text of the plan already loaded seeds the combined state.
        val plan = planState.source.value as PaymentPlanBnplResponseBody?
        val parsedOffer = plan?.offerText?.let { UiEvent.parseOfferText(it) }
        // The seed is null when no plan is loaded yet or the plan has no offer text.
        offerTextState = FlowSharing.share(
            CombinedFlow(offerPlanState, ValueSources.mutable(parsedOffer), OfferCombiner(3, 1, null), 1),
            viewModelScope,
            SharingStart.eagerly(),
            null
        )
    }

    /**
     * Handles five event types; any other UiEvent throws NoWhenBranchMatchedException.
     */
    override fun handleEvent(event: UiEvent) {
        when (event) {
            is PayClicked -> {
                // Tracked before the checks below, so the touch is recorded even when payment does
                // not start.
                analytics.track(AnalyticsEvent(BnplEvent.TOUCH_PAY, 8, 2))
                // Any of these three lookups returning null ends the handler silently, with no
                // navigation.
                val currentTool =
                    selectedToolState.source.value as ListOfCardsResponseBody.PaymentToolInfo.Tool? ?: return
                val cards = cardsState.source.value as ListOfCardsResponseBody? ?: return
                val toolList =
                    cards.paymentToolInfo?.toolList ?: return
                // first throws NoSuchElementException when no tool in the list has the selected
                // card number.
                val tool = toolList.first { it.cardNumber == currentTool.cardNumber }
                // BNPL counts as enabled only when both the user toggle and the system toggle are
                // on.
                val bnplEnabled = UiEvent.isFeatureEnabled(bnplConfig, Feature.BNPL, ToggleSource.BY_USER) &&
                    UiEvent.isFeatureEnabled(bnplConfig, Feature.BNPL, ToggleSource.BY_SYSTEM)
                // The settings value is used only when the refresh-token toggle is on; otherwise
                // false is passed.
                val refreshTokenEnabled =
                    if (UiEvent.isFeatureEnabled(bnplConfig, Feature.REFRESH_TOKEN, null)) settings.refreshTokenEnabled else false
                (router as RouterImpl).navigate(
                    StartPayment(refreshTokenEnabled, tool, bnplEnabled, null)
                )
            }

            is BackgroundActionRequested -> {
                // The background task runs on the io dispatcher inside viewModelScope.
                CoroutineLaunch.launch(
                    viewModelScope,
                    BackgroundDispatchers.io,
                    block = ViewModelTaskLambda(this, null, 14)
                )
            }

            is CardClicked -> {
                val cards = cardsState.source.value as ListOfCardsResponseBody?
                val toolCount = cards?.paymentToolInfo?.toolList?.size
                // A missing cards value or tool list counts as 0, so with zero or one card nothing
                // happens, not even analytics.
                if ((toolCount ?: 0) > 1) {
                    analytics.track(AnalyticsEvent(BnplEvent.TOUCH_CARD, 8, 2))
                    (router as RouterImpl).navigate(
                        OpenCardList(defaultPlan, null, false)
                    )
                }
            }

            is BnplApprovalChanged -> {
                (session as PaymentSessionImpl).approvalState.value = event.approved
                // The approval is written to the session's shared approvalState before it is
                // tracked.
                analytics.track(AnalyticsEvent(BnplEvent.TOUCH_APPROVE_BNPL, 8, 2))
            }

            is DocumentClicked -> {
                // Type 0 is tracked as the contract and type 1 as the agreement; other types skip
                // analytics but still open the document.
                when (event.type) {
                    0 -> analytics.track(AnalyticsEvent(BnplEvent.TOUCH_CONTRACT_VIEW, 8, 2))
                    1 -> analytics.track(AnalyticsEvent(BnplEvent.TOUCH_AGREEMENT_VIEW, 8, 2))
                }
                (router as RouterImpl).navigate(
                    OpenDocument(
                        event.url
                    )
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
