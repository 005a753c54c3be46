/*
 * Runnable that forwards to one of two static methods of its target: kind 0 calls d, and any other
 * kind calls c. One class can thus carry two different task bodies.
 */
package unnamed;

public final class DelegatingRunnable implements Runnable {
    public final com.applovin.impl.sdk.d target;

    public final int kind;

    public DelegatingRunnable(com.applovin.impl.sdk.d target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                com.applovin.impl.sdk.d.d(this.target);
                return;
            default:
                com.applovin.impl.sdk.d.c(this.target);
                return;
        }
    }
}
