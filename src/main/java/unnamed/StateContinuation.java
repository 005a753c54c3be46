/*
 * Resumption frame for StateLoader.load. On resume it stores the result, sets the sign bit of
 * label and calls load(false, this) again, and it holds fields for a saved flag, loader and
 * snapshot.
 */
package unnamed;

public final class StateContinuation extends CoroutineFrame {
    public boolean savedFlag;
    public StateLoader savedLoader;
    public StateSnapshot savedSnapshot;
    public Object result;
    public final StateLoader loader;
    public int label;

    public StateContinuation(StateLoader stateLoader, CoroutineCallback continuation) {
        super(continuation);
        this.loader = stateLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.load(false, this);
    }
}
