/*
 * Runnable that, when run, calls one of three static v3 methods on the stored target, chosen by
 * the action code fixed at construction.
 */
package unnamed;

public final class DeferredAction2 implements Runnable {
    public final int action;
    public final com.applovin.impl.v3 target;

    public DeferredAction2(com.applovin.impl.v3 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // 0 calls e, 1 calls g, and every other code falls through to d.
        switch (this.action) {
            case 0:
                com.applovin.impl.v3.e(this.target);
                break;
            case 1:
                com.applovin.impl.v3.g(this.target);
                break;
            default:
                com.applovin.impl.v3.d(this.target);
                break;
        }
    }
}
