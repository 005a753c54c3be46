// Part of the local stand-in for the Parse Android SDK (no network): the producer side of a Task.
package com.parse.boltsinternal;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public boolean trySetResult(TResult result) {
        return task.complete(result, null, false);
    }

    public boolean trySetError(Exception error) {
        return task.complete(null, error, false);
    }

    public boolean trySetCancelled() {
        return task.complete(null, null, true);
    }

    public void setResult(TResult result) {
        if (!trySetResult(result)) throw new IllegalStateException("Task is already completed");
    }

    public void setError(Exception error) {
        if (!trySetError(error)) throw new IllegalStateException("Task is already completed");
    }

    public void setCancelled() {
        if (!trySetCancelled()) throw new IllegalStateException("Task is already completed");
    }
}
