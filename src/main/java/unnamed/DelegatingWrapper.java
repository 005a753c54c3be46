/*
 * Final WrapperBase subclass that only hands its Delegate to the superclass constructor.
 */
package unnamed;

public final class DelegatingWrapper extends WrapperBase {
    public DelegatingWrapper(Delegate delegate) {
        super(delegate);
    }
}
