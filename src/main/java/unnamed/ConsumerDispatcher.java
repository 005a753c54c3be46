/*
 * Routes one consumer value to one of four methods on target, picked by the fixed index; the value
 * is cast to Boolean for indexes 0 and 1 and to b3 otherwise, so a value of the wrong type throws
 * ClassCastException.
 */
package unnamed;

public final class ConsumerDispatcher implements com.my.tracker.obfuscated.s {
    public final int index;
    public final com.my.tracker.obfuscated.i2 target;

    public ConsumerDispatcher(com.my.tracker.obfuscated.i2 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void a(Object value) {
        switch (this.index) {
            case 0:
                this.target.a((Boolean) value);
                break;
            case 1:
                this.target.b((Boolean) value);
                break;
            case 2:
                this.target.b((com.my.tracker.obfuscated.b3) value);
                break;
            // Any index other than 0, 1 or 2 lands here, negatives included.
            default:
                this.target.a((com.my.tracker.obfuscated.b3) value);
        }

    }
}
