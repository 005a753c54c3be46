/*
 * StateHolder implementation that only stores the EmptyImplementation it was given.
 */
package unnamed;
import androidx.compose.runtime.MutableState;

public final class StateHolderAdapter implements StateHolder {

    public final EmptyImplementation source;

    public StateHolderAdapter(EmptyImplementation container) {
        this.source = container;
    }

}
