/*
 * Activity callback that passes the stored ad unit and SDK objects, together with the given
 * activity, to one of two static routines.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

public final class DebuggerLaunchListener
        implements com.applovin.impl.d.b {

    public final int type;

    public DebuggerLaunchListener(com.applovin.impl.n adUnit, com.applovin.impl.sdk.k sdk, int type)
    {
        this.type = type;
        this.adUnit = adUnit;
        this.sdk = sdk;
    }

    @Override
    public final void a(Activity activity)
    {
        // Type 0 expects a detail activity, and any other type a waterfalls-list activity. Passing
        // the other class throws ClassCastException.
        switch (type) {
        case 0:
            com.applovin.impl.q.b(adUnit, sdk, (MaxDebuggerAdUnitDetailActivity)activity);
            break;

        default:
            com.applovin.impl.q.d(adUnit, sdk, (MaxDebuggerAdUnitWaterfallsListActivity)activity);
            break;
        }
    }

    public final com.applovin.impl.n adUnit;
    public final com.applovin.impl.sdk.k sdk;
}
