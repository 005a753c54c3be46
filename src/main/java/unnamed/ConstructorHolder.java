/*
 * Wraps a HeldValue and prints as it: toString forwards to the delegate, so a null delegate fails
 * only when printed.
 */
package unnamed;

public final class ConstructorHolder {
    public final HeldValue delegate;

    public ConstructorHolder(HeldValue delegate) {
        this.delegate = delegate;
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
