package app.spay

import android.net.Uri
import android.util.Log

/*
 * What the SDK's helpers screen's view model (CardsViewModel) names: the banners it makes from the loaded
 * cards' promo banners, the cards it lists, the screen's events, where it navigates and what it is built
 * with, written from its calls.
 */

/** The SDK's config as its view models read it. */
typealias SdkConfig = spay.sdk.domain.model.response.SPaySdkConfig

/** The SDK's payment features (BNPL among them), as the session's feature registry is keyed. */
typealias FeatureType = spay.internal.Feature

/** Where the SDK finds the payment sources; the helpers' view model is handed it and does not call it. */
interface PaymentSourcesProvider

/** The user's cards as the helpers' view model lists them. Its class is not in the tree, so nothing implements it. */
interface CardsRepository {
    fun cards(): List<CardToken>
}

/** A card as the cards repository gives it: its id and type. */
class CardToken(@JvmField val id: String, @JvmField val type: String)

/** A card as the helpers screen lists it. */
data class CardItem(val id: String, val type: String)

/** The payment's stage once the cards are loaded, with the cards' data. */
class CardsLoadedStage(@JvmField val cardsData: LoadedCardsData)

/** The loaded cards' data: the promo banners the server sent with them, if any. */
class LoadedCardsData(private val banners: List<PromoBanner>?) {
    fun promoBanners(): List<PromoBanner>? = banners
}

/** A promo banner as the server sends it: its helper's tag (type), texts, buttons and icon. */
class PromoBanner(
    @JvmField val type: String?,
    @JvmField val header: String?,
    @JvmField val text: String?,
    @JvmField val buttons: List<BannerButton>?,
    @JvmField val iconUrl: String?,
)

/** A promo banner's button and the deeplink it opens. */
class BannerButton(@JvmField val deeplink: String?)

/** A banner the helpers screen shows: its texts, icon, the deeplink it opens and its helper's tag. */
sealed class BannerItem(
    @JvmField val header: String,
    @JvmField val text: String,
    private val link: String,
    @JvmField val iconUrl: String,
    private val tag: String?,
) {
    fun deeplink(): String = link

    fun type(): String? = tag
}

/** The one banner shown when the server sends only one. */
class SingleBanner(header: String, text: String, deeplink: String, iconUrl: String, type: String?) :
    BannerItem(header, text, deeplink, iconUrl, type)

/** The BNPL (pay in parts) helper's banner among several. */
class BnplBanner(header: String, text: String, deeplink: String, iconUrl: String, type: String?) :
    BannerItem(header, text, deeplink, iconUrl, type)

/** Any other helper's banner among several. */
class RegularBanner(header: String, text: String, deeplink: String, iconUrl: String, type: String?) :
    BannerItem(header, text, deeplink, iconUrl, type)

/** The helpers screen's events: close, shown, hidden, show all helpers, and the cards asked for. */
class HelpersEvent private constructor(@JvmField val name: String) : ScreenEvent() {
    companion object {
        @JvmField val CLOSE = HelpersEvent("CLOSE")
        @JvmField val VIEW_APPEARED = HelpersEvent("VIEW_APPEARED")
        @JvmField val VIEW_DISAPPEARED = HelpersEvent("VIEW_DISAPPEARED")
        @JvmField val SHOW_ALL = HelpersEvent("SHOW_ALL")
        @JvmField val CARDS_REQUESTED = HelpersEvent("CARDS_REQUESTED")
    }
}

/** A tap on one of the helpers screen's banners. */
class BannerClicked(@JvmField val banner: BannerItem) : ScreenEvent()

/** The helpers screen's analytics events. */
enum class EventName {
    TOUCH_CANCEL,
    LC_HELPERS_VIEW_APPEARED,
    LC_HELPERS_VIEW_DISAPPEARED,
    TOUCH_MAKE_TRANSFER,
    TOUCH_MAKE_CARD,
}

/** The router's destination that closes the SDK's screens. */
class CloseNavigation private constructor() {
    companion object {
        @JvmField val INSTANCE = CloseNavigation()
    }
}

/** The router's destination of the BNPL (pay in parts) flow. */
class BnplNavigation private constructor() {
    companion object {
        @JvmField val INSTANCE = BnplNavigation()
    }
}

/** What the list of all helpers opens with: the loaded cards' data. */
class HelpersListArgs(@JvmField val cardsData: LoadedCardsData)

/** The router's destination of the list of all helpers. */
class HelpersListNavigation(@JvmField val args: HelpersListArgs)

/** A banner's deeplink as the helpers screen hands it on to be opened. */
class DeeplinkNavigation(@JvmField val uri: Uri)

/** A payment feature as the session's registry holds it: update switches it (BNPL on for a BNPL banner). */
interface FeatureSwitch {
    fun update(state: FeatureState)
}

/** Where the SDK reports a state that a view model did not expect (the helpers' view model then aborts itself). */
object ErrorHelper {
    @JvmField val instance = this

    fun unexpectedState(state: Any?) {
        Log.w("SPay", "Unexpected state: $state")
    }
}
