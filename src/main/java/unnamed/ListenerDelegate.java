/*
 * Forwards each a(source, event) callback unchanged to the wrapped delegate.
 */
package unnamed;

public final class ListenerDelegate implements yads.bn1 {
    public final yads.kn1 delegate;

    public ListenerDelegate(yads.kn1 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void a(yads.mo source, yads.v63 event) {
        this.delegate.a(source, event);
    }
}
