package unnamed;

/**
 * Reads the task's enabled flag and current state value live on each call; nothing is cached.
 */
public final class DelegatingValueHolder implements ValueSource, OffsetState {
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
        return ((MutableState2) this.task.state).getValue();
    }
}
