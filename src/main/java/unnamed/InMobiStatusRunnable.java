/*
 * Runnable that passes a stored ad object and request status to one of two static handlers on the
 * ad's class.
 */
package unnamed;

import com.inmobi.ads.InMobiAdRequestStatus;

public final class InMobiStatusRunnable implements Runnable {
    public final int kind;
    public final com.inmobi.media.we ad;
    public final InMobiAdRequestStatus status;

    public InMobiStatusRunnable(com.inmobi.media.we ad, InMobiAdRequestStatus status, int kind) {
        this.kind = kind;
        this.ad = ad;
        this.status = status;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        InMobiAdRequestStatus status = this.status;
        com.inmobi.media.we ad = this.ad;
        // Kind 0 goes to a; any other kind, negatives included, goes to b, so only 0 selects the
        // first path.
        switch (kind) {
            case 0:
                com.inmobi.media.we.a(ad, status);
                return;
            default:
                com.inmobi.media.we.b(ad, status);
                return;
        }
    }
}
