/*
 * Lifecycle observer tied to one fragment result key. On ON_START it reads the key's result bundle
 * from the FragmentManager, passes it to the listener and clears it. On ON_DESTROY it removes
 * itself from the lifecycle and drops the key's entry from the manager's listener map.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public final class FragmentResultObserver implements LifecycleStateObserver {
    public final FragmentManager fragmentManager;
    public final String requestKey;
    public final BundleResultListener listener;
    public final ObservableLifecycle lifecycle;

    public FragmentResultObserver(FragmentManager fragmentManager, String requestKey, BundleResultListener listener, ObservableLifecycle lifecycle) {
        this.fragmentManager = fragmentManager;
        this.requestKey = requestKey;
        this.listener = listener;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void onStateChanged(LifecycleHost owner, LifecycleEvent event) {
        Bundle bundle;
        LifecycleEvent onStart = LifecycleEvent.ON_START;
        FragmentManager fragmentManager = this.fragmentManager;
        String requestKey = this.requestKey;

        // Delivery happens only when a result is stored for the key. Clearing the result after the
        // callback keeps the same bundle from being delivered again at the next start.
        if (event == onStart && (bundle = (Bundle) fragmentManager.mResults.get(requestKey)) != null) {
            this.listener.onResult(bundle, requestKey);
            fragmentManager.clearFragmentResult(requestKey);
        }
        // Dropping both the observer and the listener entry on destroy leaves no registration for
        // this key behind.
        if (event == LifecycleEvent.ON_DESTROY) {
            this.lifecycle.removeObserver(this);
            fragmentManager.mResultListeners.remove(requestKey);
        }
    }
}
