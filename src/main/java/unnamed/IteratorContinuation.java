/*
 * Resumption frame for StoryDownloadEngine.fetchStoryRecord. On resume it stores the result, sets
 * the sign bit of state and calls that method again with null and itself.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends CoroutineFrame {
    public Iterator iterator;
    public int savedIndex;
    public Object result;
    public final StoryDownloadEngine engine;
    public int state;

    public IteratorContinuation(StoryDownloadEngine storyDownloadEngine, CoroutineFrame continuation) {
        super(continuation);
        this.engine = storyDownloadEngine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.engine.fetchStoryRecord(null, this);
    }
}
