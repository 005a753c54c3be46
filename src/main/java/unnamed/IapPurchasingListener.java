/*
 * Purchasing listener for the Amazon in-app purchasing library, declaring no members.
 */
package unnamed;

import com.amazon.device.iap.PurchasingListener;

public final class IapPurchasingListener implements PurchasingListener {
}
