package spay.internal

/** The SPay SDK's feature toggles: whether a feature is on, as set by the user or the system (null: either). */
interface FeatureToggles {
    fun isEnabled(feature: Feature, source: ToggleSource?): Boolean
}
