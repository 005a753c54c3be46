/*
 * Runnable that passes its stored V0 and long to one of four static X2$a methods, chosen by type
 * when it runs.
 */
package unnamed;

import com.ironsource.V0;
import com.ironsource.X2$a;

public final class SwitchCallRunnable implements Runnable {
    public final long time;
    public final V0 task;
    public final int type;

    public SwitchCallRunnable(V0 v0, long j, int i) {
        this.type = i;
        this.task = v0;
        this.time = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        long j = this.time;
        V0 v0 = this.task;
        switch (i) {
            case 0:
                X2$a.e(v0, j);
                return;
            case 1:
                X2$a.g(v0, j);
                return;
            case 2:
                X2$a.h(v0, j);
                return;
            // Types 0, 1 and 2 have their own calls; every other value, negative ones included,
            // takes this branch.
            default:
                X2$a.i(v0, j);
                return;
        }
    }
}
