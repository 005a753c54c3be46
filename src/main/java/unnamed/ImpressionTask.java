/*
 * Runnable that replaces an ImpressionStore's cachedImpressions with a DeferredValue of the given
 * campaign impression list; both kind values do the same thing.
 */
package unnamed;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

public final class ImpressionTask implements RunnableAction {
    public final ImpressionStore owner;
    public final CampaignImpressionList impressions;
    public final int kind;

    public ImpressionTask(ImpressionStore impressionStore, CampaignImpressionList campaignImpressionList, int i) {
        this.kind = i;
        this.owner = impressionStore;
        this.impressions = campaignImpressionList;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ImpressionStore store = this.owner;
                // getClass fails with a NullPointerException when the owner is null, before any
                // assignment is attempted.
                store.getClass();
                store.cachedImpressions = DeferredValue.of(this.impressions);
                return;
            default:
                ImpressionStore store2 = this.owner;
                store2.getClass();
                store2.cachedImpressions = DeferredValue.of(this.impressions);
                return;
        }
    }
}
