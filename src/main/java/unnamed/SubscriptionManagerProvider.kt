/*
 * Declares an empty concrete subclass of njf typed to SubscriptionManager.
 */
package unnamed

import android.telephony.SubscriptionManager

class SubscriptionManagerProvider : njf<SubscriptionManager>()
