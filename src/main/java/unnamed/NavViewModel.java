/*
 * A ViewModel that keeps ViewModelStores under string keys. When cleared, it clears each stored
 * store and then empties the map. toString shows the identity hash in hex followed by the keys.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class NavViewModel extends androidx.lifecycle.ViewModel {
    /**
     * A LinkedHashMap keeps insertion order, so toString lists keys in the order they were added.
     */
    public final LinkedHashMap viewModelStores = new LinkedHashMap();

    public NavViewModel() {
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        LinkedHashMap linkedHashMap = this.viewModelStores;
        Iterator it = linkedHashMap.values().iterator();
        while (it.hasNext()) {
            ((androidx.lifecycle.ViewModelStore) it.next()).clear();
        }
        // Emptying the map after clearing each store leaves no cleared store reachable by key.
        linkedHashMap.clear();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NavControllerViewModel{");
        int identityHashCode = System.identityHashCode(this);
        kotlin.text.HexFormat format = kotlin.text.HexFormat.Companion.getDefault();
        sb.append(kotlin.text.HexExtensionsKt.toHexString(identityHashCode, format));
        sb.append("} ViewModelStores (");
        Iterator it = this.viewModelStores.keySet().iterator();
        while (it.hasNext()) {
            sb.append((String) it.next());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append(')');
        return sb.toString();
    }
}
