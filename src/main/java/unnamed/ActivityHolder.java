/*
 * Holds one Activity reference on a SingletonBase subclass and rejects a null activity at
 * construction.
 */
package unnamed;

import android.app.Activity;

public final class ActivityHolder extends SingletonBase {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        super();
        // getClass() throws NullPointerException on a null activity.
        activity.getClass();
        this.activity = activity;
    }
}
