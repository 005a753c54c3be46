/*
 * Callback told whether a sub-UI has become visible or hidden.
 */
package unnamed;

public interface SubUiListener {
    void onSubUiVisibilityChanged(boolean z);
}
