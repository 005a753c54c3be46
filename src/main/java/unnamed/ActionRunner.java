/*
 * Defers one of four static operations on a target until run is called. The constructor stores the
 * target and an action number, and run picks the operation by that number.
 */
package unnamed;

public final class ActionRunner implements Runnable {
    public final yads.wn target;
    public final int actionId;

    public ActionRunner(yads.wn target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        int actionId = this.actionId;
        yads.wn target = this.target;
        // Ids 0, 1 and 2 select b, a and c. Any other value, such as 3 or -1, falls to d.
        switch (actionId) {
            default: {
                yads.wn.d(target);
                break;
            }
            case 2: {
                yads.wn.c(target);
                break;
            }
            case 1: {
                yads.wn.a(target);
                break;
            }
            case 0: {
                yads.wn.b(target);
            }
        }
    }
}
