/*
 * Drives the helpers screen of a payment whose stage is CardsLoadedStage, combining promo banners,
 * saved cards and helper data from the session. Construction reads the repository's payment state
 * once and turns its promo banners into banner items and the cards repository's tokens into
 * CardItem entries. It fails if the stage is anything else. Helper data flows from the session
 * into helpersState, which feeds both cardsDebounced and cardsFlow. onAction maps screen events to
 * analytics, router navigation, deeplink emission and, for BNPL banners, updates to the session
 * and feature registry.
 */
package app.spay

import android.net.Uri

import kotlinx.coroutines.flow.MutableStateFlow
import spay.sdk.api.SPayHelpers
import spay.sdk.domain.model.PayStrategy
import spay.internal.AnalyticsEvent
import spay.internal.RouterImpl

import unnamed.FlowAdapter
import unnamed.dg6
import unnamed.ex6
import kotlinx.coroutines.flow.SharingStarted
import unnamed.hd0
import androidx.lifecycle.viewModelScope
import unnamed.xt1
import unnamed.yka
import unnamed.TransformedFlow

class CardsViewModel(
    savedStateHandle: AnalyticsTracker,
    session: PaymentSession,
    paymentSourcesProvider: PaymentSourcesProvider,
    val router: Router,
    val repository: PaymentRepository,
    cardsRepository: CardsRepository,
    sdkConfig: SdkConfig,
    val lastCardHolder: FeatureRegistry,
) : BaseViewModel(savedStateHandle, session, router) {

    /**
     * Started eagerly in viewModelScope, so helper data is collected from construction on, not
     * only once something subscribes.
     */
    val helpersState = ex6.w0(
        dg6.a((session as PaymentSessionImpl).helpersData, xt1(2, 13, null)),
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    val _bannersState: MutableStateFlow<List<BannerItem>> = MutableStateFlow(emptyList())
    val banners = ex6.l(_bannersState)

    val _cardsState: MutableStateFlow<List<CardItem>> = MutableStateFlow(emptyList())
    val cards = ex6.l(_cardsState)

    val _deeplink: MutableStateFlow<DeeplinkNavigation?> = MutableStateFlow(null)
    val deeplink = ex6.l(_deeplink)

    /**
     * WhileSubscribed(0, Long.MAX_VALUE) stops the upstream as soon as the last subscriber leaves
     * but never expires the cached value.
     */
    val cardsDebounced = ex6.w0(
        TransformedFlow(FlowAdapter(helpersState, 1), sdkConfig, 1),
        viewModelScope,
        SharingStarted.WhileSubscribed(0, Long.MAX_VALUE),
        null
    )

    val cardsFlow = TransformedFlow(FlowAdapter(helpersState, 1), this, 0)

    init {
        val paymentState = (repository as PaymentRepositoryImpl).paymentState
        val isCardsLoaded = (paymentState.b.value as PaymentState).stage is CardsLoadedStage
        val currentState = paymentState.b
        // The screen can only be built in the cards-loaded stage; otherwise the unexpected state
        // is reported and construction aborts with a NullPointerException.
        if (!isCardsLoaded) {
            ErrorHelper.instance.unexpectedState(currentState.value as PaymentState)
            throw NullPointerException()
        }
        val stage = (currentState.value as PaymentState).stage
        val promoBanners = (stage as CardsLoadedStage).cardsData.promoBanners()

        if (promoBanners != null) {
            // Debit card banners are not shown among the helpers
            val shownBanners = promoBanners.filter { data ->
                data.type != SPayHelpers.DEBIT_CARD.tag
            }
            // Still the empty list set by the field initialiser above, since nothing has changed
            // it before this point.
            val currentBanners = _bannersState.value
            val mockedBanners = shownBanners.map { data ->
                val text: BannerItem = if (shownBanners.size == 1) {
                    SingleBanner(
                        data.header.orEmpty(),
                        data.text.orEmpty(),
                        data.buttons?.firstOrNull()?.deeplink.orEmpty(),
                        data.iconUrl.orEmpty(),
                        data.type
                    )
                } else if (data.type == SPayHelpers.BNPL.tag) {
                    BnplBanner(
                        data.header.orEmpty(),
                        data.text.orEmpty(),
                        data.buttons?.firstOrNull()?.deeplink.orEmpty(),
                        data.iconUrl.orEmpty(),
                        data.type
                    )
                } else {
                    RegularBanner(
                        data.header.orEmpty(),
                        data.text.orEmpty(),
                        data.buttons?.firstOrNull()?.deeplink.orEmpty(),
                        data.iconUrl.orEmpty(),
                        data.type
                    )
                }
                text
            }
            // The new list puts the mapped banners before the previous ones.
            _bannersState.m(null, mockedBanners + currentBanners)
        }

        val cardTokens = cardsRepository.cards()
        val cardItems = cardTokens.map {
            CardItem(it.id, it.type)
        }
        _cardsState.m(null, cardItems)
    }

    fun onAction(action: ScreenEvent) {
        when (action) {
            HelpersEvent.CLOSE -> {
                analytics.track(AnalyticsEvent(EventName.TOUCH_CANCEL, 13, 2))

                (router as RouterImpl).navigate(CloseNavigation.INSTANCE)
            }

            HelpersEvent.VIEW_APPEARED -> {
                analytics.track(AnalyticsEvent(EventName.LC_HELPERS_VIEW_APPEARED, 13, 13))
            }

            HelpersEvent.VIEW_DISAPPEARED -> {
                analytics.track(AnalyticsEvent(EventName.LC_HELPERS_VIEW_DISAPPEARED, 13, 14))
            }

            HelpersEvent.SHOW_ALL -> {
                // Assumes the stage is still CardsLoadedStage, or the cast throws
                // ClassCastException; the whole cards data goes to the helpers list.
                val stage = ((repository as PaymentRepositoryImpl).paymentState.b.value as PaymentState).stage
                val cardsData = (stage as CardsLoadedStage).cardsData

                (router as RouterImpl).navigate(HelpersListNavigation(HelpersListArgs(cardsData)))
            }

            HelpersEvent.CARDS_REQUESTED -> {
                // With no cards loaded the request is ignored and no coroutine is launched.
                if (_cardsState.value.isNotEmpty()) {
                    yka.J(viewModelScope, null, null, hd0(this, null, 12), 3)
                }
            }

            is BannerClicked -> {
                val banner = action.banner
                // A non-empty deeplink outranks the type, so a BNPL banner that carries a deeplink
                // closes the screen instead of opening the BNPL flow.
                if (banner.deeplink().isNotEmpty()) {
                    val deeplinkHandler = DeeplinkNavigation(Uri.parse(banner.deeplink()))
                    _deeplink.m(null, deeplinkHandler)

                    (router as RouterImpl).navigate(CloseNavigation.INSTANCE)
                } else if (banner.type() == SPayHelpers.BNPL.tag) {
                    // A BNPL banner without a deeplink turns the BNPL feature on, fixes the
                    // selected amount to the session's current amount and limits paying to parts
                    // only before the BNPL screen opens.
                    val sessionImpl = session as PaymentSessionImpl
                    val amount = sessionImpl.currentAmount()

                    // Nothing is updated if the registry holds no BNPL feature.
                    lastCardHolder.features[FeatureType.BNPL]?.update(FeatureState(true))

                    sessionImpl.selectedAmount.m(null, amount)
                    sessionImpl.payStrategy.m(null, PayStrategy.PayWithPartsOnly)

                    (router as RouterImpl).navigate(BnplNavigation.INSTANCE)
                }

                if (banner.deeplink().isNotEmpty()) {
                    val deeplinkHandler = DeeplinkNavigation(Uri.parse(banner.deeplink()))
                    _deeplink.m(null, deeplinkHandler)
                }

                // Tracked for every banner click, whichever branch ran above: SBP banners count as
                // a transfer, all others as a card action.
                val eventName = if (banner.type() == SPayHelpers.SBP.tag) {
                    EventName.TOUCH_MAKE_TRANSFER
                } else {
                    EventName.TOUCH_MAKE_CARD
                }

                analytics.track(AnalyticsEvent(eventName, 13, 2))
            }

            else -> {}
        }
    }
}
