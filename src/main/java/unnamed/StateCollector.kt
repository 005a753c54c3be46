/*
 * Collects flow values for an InAppManager in one of two modes chosen by state. Mode 0 reads
 * purchase status events and shows an overlay on the owner's activity when a new purchase enters
 * Checking. Any other mode reads billing plan state, serves queued requests with productDetails
 * and posts a PurchasesChangedEvent.
 */
package unnamed

import fenbenor.me.MainActivity
import unnamed.PurchaseStatusEvent as PaymentInfo

class StateCollector : kotlinx.coroutines.flow.FlowCollector<Any?> {
    constructor(
        state: Int,
        owner: InAppManager
    ) {
        this.state = state
        this.owner = owner
    }

    val state: Int
    val owner: InAppManager

    override suspend fun emit(value: Any?) {
        when (this.state) {
            0 -> {
                val paymentStatus = (value as PaymentInfo?) ?: return
                val purchaseId = paymentStatus.id

                if (paymentStatus.status == PaymentStatus.Checking && purchaseId != this.owner.checkingPurchaseId) {
                    // The id is recorded before the activity check, so if no activity is
                    // available, this purchase id shows no overlay on later Checking events
                    // either.
                    this.owner.checkingPurchaseId = purchaseId

                    val activity: MainActivity = this.owner.analytics.activity ?: return

                    ActivityOverlays.showOverlay(activity, true, null, 2)
                }

                Unit
            }
            else -> {
                val plansState = value as BillingPlansState
                if (plansState.isLoading) {
                    return
                }

                val billingPlans = plansState.plans

                // Pending requests are served once a non-lifetime plan is present
                if (billingPlans.any { it.period != BillingPeriod.LIFETIME }) {
                    val pendingRequests = this.owner.pendingRequests

                    pendingRequests.forEach { request ->
                        request.invoke(this.owner.productDetails)
                    }

                    // Clearing after the loop keeps each request from running again on the next
                    // emission.
                    pendingRequests.clear()
                }

                PostTarget.getDefault().post(PurchasesChangedEvent())
            }
        }
    }
}
