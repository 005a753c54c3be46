/*
 * A Runnable that calls one of four static l9 methods on the held l9 instance, chosen by an action
 * code fixed at construction.
 */
package unnamed;

public final class SwitchRunnable implements Runnable {
    /**
     * The mapping is 0 to c, 1 to b, 2 to a, and anything else to e.
     */
    public final int action;
    public final com.inmobi.media.l9 target;

    public SwitchRunnable(com.inmobi.media.l9 target, int action) {
        this.action = action;
        this.target = target;
    }

    // Dispatches to the l9 callback selected by the action code.
    @Override
    public final void run() {
        int action = this.action;
        com.inmobi.media.l9 target = this.target;
        switch (action) {
            case 0:
                com.inmobi.media.l9.c(target);
                return;
            case 1:
                com.inmobi.media.l9.b(target);
                return;
            case 2:
                com.inmobi.media.l9.a(target);
                return;
            // Any code outside 0 to 2, including negative values, runs e.
            default:
                com.inmobi.media.l9.e(target);
                return;
        }
    }
}
