package spay.internal

// The queries and updates of SPay's BNPL feature store, written from BnplFeatureHandlerImpl (their only
// user): its select answers one of PaymentSource's constants, its dispatch takes a BnplAction carrying one flag.

/**
 * What BnplFeatureHandlerImpl's select answers, in its ordinal order: whether BNPL is on for this payment (both the
 * merchant and the bank enable it), then whether the user turned it on. (The constants' names are a guess from those
 * answers.)
 */
enum class PaymentSource : StoreQuery {
    BNPL_ENABLED,
    BNPL_ENABLED_BY_USER,
}

/** An update of one of the BNPL flags that BnplFeatureHandlerImpl keeps. */
sealed class BnplAction : StoreAction

/** The bank's BNPL flag. */
class BankBnplAction(@JvmField val enabled: Boolean) : BnplAction()

/** The merchant's BNPL flag. */
class MerchantBnplAction(@JvmField val enabled: Boolean) : BnplAction()

/** The user's BNPL choice. */
class UserBnplAction(@JvmField val enabled: Boolean) : BnplAction()
