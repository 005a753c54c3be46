/*
 * Runnable that forwards to the captured CallbackTarget: mode 0 calls runPrimary, and every other
 * mode calls runSecondary with false.
 */
package unnamed;

public final class CallbackRunner2 implements Runnable {
    public final int mode;
    public final CallbackTarget target;

    public CallbackRunner2(CallbackTarget target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        CallbackTarget target = this.target;
        switch (i) {
            case 0:
                target.runPrimary();
                return;
            // Any nonzero mode, including negative values, lands here.
            default:
                target.runSecondary(false);
                return;
        }
    }
}
