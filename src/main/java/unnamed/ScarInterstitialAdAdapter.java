/*
 * Adapter pairing an interstitial ad handler with an event listener. At construction it also
 * creates its own show and load callbacks, each given this adapter and the value 0.
 */
package unnamed;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class ScarInterstitialAdAdapter extends ScarAdapterBase {
   public final ScarInterstitialAdHandler adHandler;
   public final EventListener eventListener;
   public final ShowCallback showCallback = new ShowCallback(this, 0);
   public final LoadCallback loadCallback = new LoadCallback(this, 0);

   public ScarInterstitialAdAdapter(ScarInterstitialAdHandler adHandler, EventListener eventListener) {
      this.adHandler = adHandler;
      this.eventListener = eventListener;
   }
}
