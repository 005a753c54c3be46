/*
 * Wraps a bundle result callback and passes each result to the delegate unchanged, keeping the
 * source and owner next to it.
 */
package unnamed;

import android.os.Bundle;

public final class BundleCallbackWrapper implements BundleCallback {
    public final BundleSource bundleSource;
    public final BundleCallback delegate;
    /**
     * The source and owner are only stored; onResult never reads them.
     */
    public final FragmentResultObserver owner;

    public BundleCallbackWrapper(BundleSource bundleSource, BundleCallback delegate, FragmentResultObserver owner) {
        this.bundleSource = bundleSource;
        this.delegate = delegate;
        this.owner = owner;
    }

    @Override
    public final void onResult(Bundle bundle, String key) {
        this.delegate.onResult(bundle, key);
    }
}
