/*
 * BaseHolder that keeps a fixed reference to one NestedSource as delegate.
 */
package unnamed;

public final class NestedValueHolder extends BaseHolder {

    public final NestedSource delegate;

    public NestedValueHolder(final NestedSource delegate) {
        this.delegate = delegate;
    }
}
