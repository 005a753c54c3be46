package unnamed;

import com.google.common.util.concurrent.ExecutionList;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/** A task that runs its callable once and then runs the listeners added to it (ListenableScheduledExecutor's tasks). */
public class ListenableRunnableFuture<V> extends FutureTask<V> implements ListenableFuture<V> {
    private final ExecutionList executionList = new ExecutionList();

    public ListenableRunnableFuture(Callable<V> callable) {
        super(callable);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        this.executionList.add(listener, executor);
    }

    /** Runs the listeners once the task is done, cancelled or failed. */
    @Override
    protected void done() {
        this.executionList.execute();
    }
}
