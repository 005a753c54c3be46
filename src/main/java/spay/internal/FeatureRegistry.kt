package spay.internal

/** The session's payment features: handlers maps a payment method to its handler (BonusesSetup reads the bonuses ones). */
class FeatureRegistry {
    @JvmField
    val handlers: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    /** The session's payment features by their type (spay.internal.Feature); the helpers screen switches BNPL on. */
    @JvmField
    val features: LinkedHashMap<Any?, app.spay.FeatureSwitch> = LinkedHashMap()
}
