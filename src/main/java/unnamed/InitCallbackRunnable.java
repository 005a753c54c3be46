/*
 * Runnable that hands a stored Unity Ads initialization listener to one of two calls chosen by
 * type: 0 calls onInitializationComplete on it, and any other value passes it to
 * UnityAdsImplementation.c.
 */
package unnamed;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.services.ads.UnityAdsImplementation;

public final class InitCallbackRunnable implements Runnable {
    public final IUnityAdsInitializationListener listener;
    public final int type;

    public InitCallbackRunnable(IUnityAdsInitializationListener iUnityAdsInitializationListener, int i) {
        this.type = i;
        this.listener = iUnityAdsInitializationListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        IUnityAdsInitializationListener iUnityAdsInitializationListener = this.listener;
        switch (i) {
            case 0:
                iUnityAdsInitializationListener.onInitializationComplete();
                return;
            // Every type other than 0, including negative ones, lands here.
            default:
                UnityAdsImplementation.c(iUnityAdsInitializationListener);
                return;
        }
    }
}
