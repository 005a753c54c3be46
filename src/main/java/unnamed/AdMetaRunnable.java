/*
 * Wraps a deferred call on a target and its ad metadata as a Runnable; kind 0 makes run call one
 * static method of the target's class, and any other kind calls the other one.
 */
package unnamed;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.R1;

public final class AdMetaRunnable implements Runnable {
	public final int kind;
	public final R1 target;
	public final AdMetaInfo metaInfo;

	public AdMetaRunnable(R1 target, AdMetaInfo metaInfo, int kind) {
        this.kind = kind;
        this.target = target;
        this.metaInfo = metaInfo;
    }

	@Override
    public final void run() {
		switch (this.kind) {
        case 0:
            R1.y(this.target, this.metaInfo);
            break;
        default:
            R1.z(this.target, this.metaInfo);
            break;
        }
    }
}
