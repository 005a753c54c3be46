package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.browser.customtabs.CustomTabsCallback;

/**
 * The Custom Tabs client's callback side that {@link LayoutRunnable} reads its
 * listener from (androidx.browser's anonymous callback stub in {@code CustomTabsClient}): a layout
 * report of the tab's activity is handed on to the app's {@link CustomTabsCallback} on the main
 * thread.
 */
public class LayoutListenerHolder {
    public final CustomTabsCallback layoutListener;
    public final Handler handler;

    public LayoutListenerHolder(CustomTabsCallback layoutListener) {
        this(layoutListener, new Handler(Looper.getMainLooper()));
    }

    public LayoutListenerHolder(CustomTabsCallback layoutListener, Handler handler) {
        this.layoutListener = layoutListener;
        this.handler = handler;
    }

    /** Posts the report to the listener; nothing happens without one. */
    public void onActivityLayout(int left, int top, int right, int bottom, int state, Bundle extras) {
        if (this.layoutListener == null) {
            return;
        }
        this.handler.post(new LayoutRunnable(this, left, top, right, bottom, state, extras));
    }
}
