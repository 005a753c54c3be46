/*
 * Callback that, when a() runs, passes the stored target to yads.tf0.a.
 */
package unnamed;

public final class DisposableAction implements yads.cy {
    public final yads.xc3 target;

    public DisposableAction(yads.xc3 target) {
        this.target = target;
    }

    public final void a() {
        yads.tf0.a(this.target);
    }
}
