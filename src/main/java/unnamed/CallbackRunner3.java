/*
 * Runnable that calls one of three static yads.hi1 methods on the captured target, chosen by kind.
 */
package unnamed;

public final class CallbackRunner3 implements Runnable {
    public final int kind;
    public final yads.hi1 target;

    public CallbackRunner3(yads.hi1 target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        yads.hi1 callbacks = this.target;
        // 0 maps to c and 1 maps to b; any other value, including a negative one, maps to a.
        switch (i) {
            case 0:
                yads.hi1.c(callbacks);
                return;
            case 1:
                yads.hi1.b(callbacks);
                return;
            default:
                yads.hi1.a(callbacks);
                return;
        }
    }
}
