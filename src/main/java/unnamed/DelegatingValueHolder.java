/*
 * Exposes a font load task as a read-only state: isEnabled reports the task's enabled flag, and
 * getValue reads the task's state as a MutableState on every call.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class DelegatingValueHolder implements ValueSource, State {
    public final FontLoadTask task;


    public DelegatingValueHolder(FontLoadTask fontLoadTask) {
        this.task = fontLoadTask;
    }

    @Override 
    public final boolean isEnabled() {
        return this.task.enabled;
    }

    @Override 
    public final Object getValue() {
        return ((MutableState) this.task.state).getValue();
    }
}
