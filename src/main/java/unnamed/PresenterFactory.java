/*
 * Factory contract producing a KeyListenerBase from a ReleaseHandle, redeclaring hashCode.
 */
package unnamed;

public interface PresenterFactory extends BaseFactory {
    KeyListenerBase create(ReleaseHandle handle);

    @Override
    int hashCode();
}
