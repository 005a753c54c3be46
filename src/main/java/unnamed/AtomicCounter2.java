/*
 * Event counter backed by an AtomicLong, so increments from several threads are all counted; both
 * constructor branches start the count at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicCounter2 implements EventCounter {
    public final AtomicLong count;

    public AtomicCounter2(int kind) {
        switch (kind) {
            case 1:
                this.count = new AtomicLong();
                break;
            default:
                this.count = new AtomicLong();
                break;
        }
    }

    @Override
    public void increment() {
        this.count.getAndAdd(1L);
    }
}
