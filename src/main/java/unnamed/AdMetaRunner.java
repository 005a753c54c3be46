/*
 * Packs one of two static V8 calls with its V8 instance and AdMetaInfo, so the call can be handed
 * to a thread or executor as a Runnable.
 */
package unnamed;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.V8;

public final class AdMetaRunner implements Runnable {
    public final int kind;
    public final V8 ad;
    public final AdMetaInfo adMetaInfo;

    public AdMetaRunner(V8 v8, AdMetaInfo adMetaInfo, int i) {
        this.kind = i;
        this.ad = v8;
        this.adMetaInfo = adMetaInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        AdMetaInfo adMetaInfo = this.adMetaInfo;
        V8 v8 = this.ad;
        // Kind 0 runs V8.x; every other kind runs V8.C, both with the same captured arguments.
        switch (i) {
            case 0:
                V8.x(v8, adMetaInfo);
                break;
            default:
                V8.C(v8, adMetaInfo);
                break;
        }
    }
}
