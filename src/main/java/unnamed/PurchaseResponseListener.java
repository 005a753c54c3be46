/*
 * Receives Google Play Billing callbacks for both purchase queries and purchase acknowledgements,
 * sharing one InAppBillingManager across them. A query result logs its purchase count and any
 * billing error. It then wraps the returned list in a ProcessPurchasesBlock and passes that block,
 * with the manager's scope, to yka.J. The product type, in-app or subscription, is taken from
 * kind. An acknowledgement result is only logged, and only when it failed.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import fenbenor.me.core.BillingLibraryError;

public final class PurchaseResponseListener
implements PurchasesResponseListener,
AcknowledgePurchaseResponseListener {
    // 0 handles in-app purchases, any other value subscriptions
    public final int kind;
    public final InAppBillingManager manager;

    public PurchaseResponseListener(InAppBillingManager inAppBillingManager, int kind) {
        this.kind = kind;
        this.manager = inAppBillingManager;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        // Response code 0 is the billing library's OK. Any other code is logged as a
        // BillingLibraryError that carries the numeric code and the debug message.
        if (responseCode != 0) {
            this.manager.getClass();
            AppLogger.error("InAppManager", new BillingLibraryError(null, StringConcat.insertNumber(billingResult.getResponseCode(), "acknowledgeNonConsumablePurchasesAsync failed with message: ", " ", billingResult.getDebugMessage())));
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        ProcessPurchasesBlock block;
        int kind = this.kind;
        InAppBillingManager inAppBillingManager = this.manager;
        // Kind 0 selects the INAPP branch, which passes 0 to the block. Every other kind takes the
        // SUBS branch, which passes 1.
        switch (kind) {
            default: {
                AppLogger.info("InAppManager", StringConcat.appendNumber(list.size(), "queryPurchasesAsync SUBS results: "));
                // Logging does not stop processing, so the list is handed on whatever the response
                // code.
                InAppBillingManager.logBillingError(billingResult, "queryPurchasesAsync failed for subscriptions with");
                block = new ProcessPurchasesBlock(inAppBillingManager, list, null, 1);
                break;
            }
            case 0: {
                AppLogger.info("InAppManager", StringConcat.appendNumber(list.size(), "queryPurchasesAsync INAPP results: "));
                InAppBillingManager.logBillingError(billingResult, "queryPurchasesAsync failed for inapps with");
                block = new ProcessPurchasesBlock(inAppBillingManager, list, null, 0);
            }
        }
        // Both branches assign block, so exactly one block goes to the manager's scope per query
        // response.
        yka.J(inAppBillingManager.scope, null, null, block, 3);
    }
}
