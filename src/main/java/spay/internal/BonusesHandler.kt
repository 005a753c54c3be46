package spay.internal

/** The payment methods that the session's feature handlers are registered under (FeatureRegistry.handlers). */
enum class PaymentMethod { BNPL, S_BONUSES_PAYMENT, S_BONUSES_PAYMENT_V2 }

/** The bonuses payment's handler: whether the merchant, the bank and the user have bonuses on; its store's select and dispatch are not in the tree. */
abstract class BonusesHandler : Store {
    @JvmField
    var isEnabledByMerch: Boolean = false

    @JvmField
    var isEnabledByBank: Boolean = false

    @JvmField
    var isEnabledByUser: Boolean = false
}
