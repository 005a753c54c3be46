package spay.internal

import app.spay.OfferParser
import app.spay.ParsedOffer

/** An event of a SPay SDK screen that its view model handles. */
interface UiEvent {
    companion object {
        /** Reads a BNPL plan's offer text (OfferParser). */
        @JvmStatic
        fun parseOfferText(text: String): ParsedOffer = OfferParser.parse(text)

        /** Whether [feature] is on in [toggles], as set by [source] (null: either). */
        @JvmStatic
        fun isFeatureEnabled(toggles: FeatureToggles, feature: Feature, source: ToggleSource?): Boolean =
            toggles.isEnabled(feature, source)
    }
}
