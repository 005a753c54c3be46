/*
 * Runnable that delivers a stored exception to a target when run, choosing which of the target's
 * methods to call from kind.
 */
package unnamed;

public final class ErrorNotifier implements Runnable {
    /**
     * Selects the call made in run: 0 calls c with the error, and any other value calls d.
     */
    public final int kind;
    public final com.maticoo.sdk.video.exo.audio.w target;
    public final Exception error;

    public ErrorNotifier(com.maticoo.sdk.video.exo.audio.w target, Exception error, int kind) {
        this.kind = kind;
        this.target = target;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.maticoo.sdk.video.exo.audio.w target = this.target;
                Exception error = this.error;
                target.c(error);
                return;
            default:
                com.maticoo.sdk.video.exo.audio.w target2 = this.target;
                Exception error2 = this.error;
                target2.d(error2);
                return;
        }
    }
}
