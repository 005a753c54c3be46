// Stand-in for Facebook Audience Network's ad-view parent API (not served): the configuration change it hands on.
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {
    void onConfigurationChanged(Configuration configuration);
}
