package unnamed

import com.android.billingclient.api.Purchase

/**
 * A purchase that Play reports for this account: its product ids, its Purchase.PurchaseState and
 * its token. The gateway's queries return it, the purchase manager checks it, and InAppManager
 * handles the one-time ones.
 */
class OwnedPurchase(val products: List<String>, val state: Int, val token: String)

fun Purchase.toRecord() = OwnedPurchase(products, purchaseState, purchaseToken)

/** The gateway's name for an owned purchase. */
typealias UserPurchaseRecord = OwnedPurchase

/** InAppManager's name for an owned purchase. */
typealias PurchaseRecord = OwnedPurchase
