// Stand-in for Facebook Audience Network's banner view (not served): an empty layout; no ad ever loads.
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }

    /** The view's inherited configuration handling, as the SDK's parent API calls it. */
    public static void access$001(AdView view, Configuration configuration) {
        view.onConfigurationChanged(configuration);
    }
}
