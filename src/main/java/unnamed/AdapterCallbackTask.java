/*
 * Queues one adapter call as a Runnable: the constructor stores its arguments, and run later
 * passes them to one of three static methods, chosen by the int type. Type 0 goes to the
 * interstitial adapter's static b and type 1 to the rewarded-video adapter's static b. Both
 * receive the timeout, a listener, the adapter, the placement id, a string and a smash listener.
 * Every other type, including the fixed 2 from the tracker constructor, calls e0.b with a Map and
 * two JSON objects. All fields are final and stored as Object, so run casts them back, and the
 * arguments must match the branch their type selects.
 */
package unnamed;

import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.ironsource.adapters.inmobi.interstitial.InMobiInterstitialAdapter;
import com.ironsource.adapters.inmobi.interstitial.InMobiInterstitialListener;
import com.ironsource.adapters.inmobi.rewardedvideo.InMobiRewardedVideoAdListener;
import com.ironsource.adapters.inmobi.rewardedvideo.InMobiRewardedVideoAdapter;
import com.ironsource.mediationsdk.adapter.AbstractAdUnitAdapter;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;

import java.util.Map;

import org.json.JSONObject;

public final class AdapterCallbackTask implements Runnable {
    /**
     * Meant for type 0 or 1: the listener, adapter, string and extra object must have the runtime
     * classes that run casts them to for that type. Otherwise run throws ClassCastException.
     */
    public AdapterCallbackTask(long timeout, InterstitialAdEventListener listener, AbstractAdUnitAdapter adapter, String placementId, String data,
            Object extra, int type) {
        this.type = type;
        this.timeout = timeout;
        this.target = listener;
        this.argument = adapter;
        this.placementId = placementId;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Always sets type 2, which run sends to the default branch. There the map and both JSON
     * payloads are handed back to e0.b together with this tracker.
     */
    public AdapterCallbackTask(com.my.tracker.obfuscated.e0 tracker, Map params, JSONObject payload, JSONObject extraPayload, String placementId, long timeout) {
        this.type = 2;
        this.target = tracker;
        this.argument = params;
        this.data = payload;
        this.extra = extraPayload;
        this.placementId = placementId;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        Object extraValue = this.extra;
        Object dataValue = this.data;
        Object argumentValue = this.argument;
        Object targetValue = this.target;
        // Fields are read into locals first, so every branch casts from the same values.
        switch (this.type) {
            case 0: {
                InMobiInterstitialListener listener = (InMobiInterstitialListener) targetValue;
                InMobiInterstitialAdapter adapter = (InMobiInterstitialAdapter) argumentValue;
                String templateId = (String) dataValue;
                InterstitialSmashListener smashListener1 = (InterstitialSmashListener) extraValue;
                InMobiInterstitialAdapter.b(this.timeout, listener, adapter, this.placementId, templateId, smashListener1);
                return;
            }
            case 1: {
                InMobiRewardedVideoAdListener listener = (InMobiRewardedVideoAdListener) targetValue;
                InMobiRewardedVideoAdapter adapter2 = (InMobiRewardedVideoAdapter) argumentValue;
                String templateId = (String) dataValue;
                RewardedVideoSmashListener smashListener2 = (RewardedVideoSmashListener) extraValue;
                InMobiRewardedVideoAdapter.b(this.timeout, listener, adapter2, this.placementId, templateId, smashListener2);
                return;
            }
            // Reached by every type other than 0 and 1. A listener-based task built with some
            // other type would fail the e0 cast here.
            default: {
                com.my.tracker.obfuscated.e0.b((com.my.tracker.obfuscated.e0) targetValue, (Map) argumentValue, (JSONObject) dataValue,
                        (JSONObject) extraValue, this.placementId, this.timeout);
                return;
            }

        }
    }

    /**
     * Passed unchanged as the first argument in all three branches.
     */
    public final long timeout;

    public final int type;

    public final Object target;

    public final Object argument;

    public final String placementId;

    public final Object data;

    public final Object extra;


}
