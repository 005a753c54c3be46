/*
 * Adapts a ValueHolder as a LongValueSource: each getValue asks the holder for its value under the
 * flag fixed at construction.
 */
package unnamed;

public final class BoundLongSupplier implements LongValueSource {
    public final ValueHolder holder;
    public final boolean flag;

    public BoundLongSupplier(ValueHolder holder, boolean flag) {
        this.holder = holder;
        this.flag = flag;
    }

    @Override
    public final long getValue() {
        return this.holder.valueFor(this.flag);
    }
}
