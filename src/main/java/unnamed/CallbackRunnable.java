/*
 * Runnable that defers one of three static calls, chosen by kind, each passed the stored argument
 * and target.
 */
package unnamed;

import com.ironsource.Ae;
import com.ironsource.re;
import com.ironsource.ze;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final com.ironsource.le argument;
    public final re target;

    public CallbackRunnable(re reVar, com.ironsource.le leVar, int i) {
        this.kind = i;
        this.target = reVar;
        this.argument = leVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        com.ironsource.le leVar = this.argument;
        re reVar = this.target;
        // Kind 0 calls Ae.g, kind 1 calls Ae.a.b, and any other value calls ze.c, always with the
        // argument first.
        switch (i) {
            case 0:
                Ae.g(leVar, reVar);
                break;
            case 1:
                Ae.a.b(leVar, reVar);
                break;
            default:
                ze.c(leVar, reVar);
                break;
        }
    }

    /**
     * Shortcut constructor that fixes kind at 1, so run dispatches to Ae.a.b.
     */
    public CallbackRunnable(com.ironsource.le leVar, re reVar) {
        this.kind = 1;
        this.argument = leVar;
        this.target = reVar;
    }
}
