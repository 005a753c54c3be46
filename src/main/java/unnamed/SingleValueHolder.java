/*
 * Wraps a single ValueHandle in a final field set at construction.
 */
package unnamed;

public final class SingleValueHolder {

    public final ValueHandle handle;

    public SingleValueHolder(ValueHandle handle) {
        this.handle = handle;
    }
}
