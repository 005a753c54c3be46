/*
 * Protobuf lite builder that appends already-seen campaign impressions to a CampaignImpressionList
 * message.
 */
package unnamed;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CampaignImpressionBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public CampaignImpressionBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void addAlreadySeenCampaign(CampaignImpression impression) {
        // copyOnWrite gives the builder its own message before the change, so messages already
        // built from it stay unchanged.
        this.copyOnWrite();
        ((CampaignImpressionList) this.instance).addAlreadySeenCampaigns(impression);
    }
}
