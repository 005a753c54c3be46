/*
 * Combines two listener interfaces and gives change and tick events empty defaults.
 */
package unnamed;

public interface TrackingListener extends ChangeListener, KeyListenerBase {
    default void onChanged(ChangeEvent changeEvent) {
    }

    @Override
    default void onTick(long time) {
    }
}
