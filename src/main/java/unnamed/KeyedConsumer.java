/*
 * One-argument callback that casts its argument to yads.af and hands it, with the stored target
 * and key, to one static method of yads.kb0 picked by selector.
 */
package unnamed;

public final class KeyedConsumer implements yads.of1 {

    public final int selector;
    public final yads.ye target;
    public final int key;

    public KeyedConsumer(yads.ye target, int key, int selector) {
        this.selector = selector;
        this.target = target;
        this.key = key;
    }

    @Override  // yads.of1
    public final void invoke(Object argument) {
        yads.af value;
        // Selector 0 calls d, 1 calls b, 2 calls c, and any other value calls a.
        switch(this.selector) {
            case 0: {
                // An argument of another type throws ClassCastException before any call.
                value = (yads.af)argument;
                yads.kb0.d(this.target, this.key, value);
                return;
            }
            case 1: {
                value = (yads.af)argument;
                yads.kb0.b(this.target, this.key, value);
                return;
            }
            case 2: {
                value = (yads.af)argument;
                yads.kb0.c(this.target, this.key, value);
                return;
            }
            default: {
                value = (yads.af)argument;
                yads.kb0.a(this.target, this.key, value);
                return;
            }
        }
    }
}
