/*
 * A HolderBase subclass that only keeps the HolderDelegate given at construction.
 */
package unnamed;

public final class DelegatingHolder extends HolderBase {
    public final HolderDelegate delegate;

    public DelegatingHolder(HolderDelegate delegate) {
        this.delegate = delegate;
    }
}
