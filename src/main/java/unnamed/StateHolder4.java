/*
 * Holds one Compose MutableState so it can be passed around as a plain object.
 */
package unnamed;

public final class StateHolder4 {
    public final androidx.compose.runtime.MutableState state;
    public StateHolder4(androidx.compose.runtime.MutableState state) {
        this.state = state;
    }
}
