// Part of the local stand-in for the Parse Android SDK (no network): a result that arrives later, with continuations.
package com.parse.boltsinternal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Task<TResult> {
    public static final ExecutorService BACKGROUND_EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "parse-background");
        thread.setDaemon(true);
        return thread;
    });
    public static final Executor UI_THREAD_EXECUTOR = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
    static final Executor IMMEDIATE_EXECUTOR = Runnable::run;

    private final Object lock = new Object();
    private boolean completed;
    private boolean cancelled;
    private TResult result;
    private Exception error;
    private List<Runnable> continuations = new ArrayList<>();

    Task() {
    }

    public static <T> Task<T> callInBackground(Callable<T> callable) {
        return call(callable, BACKGROUND_EXECUTOR);
    }

    public static <T> Task<T> call(Callable<T> callable, Executor executor) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (CancellationException e) {
                source.setCancelled();
            } catch (Exception e) {
                source.setError(e);
            }
        });
        return source.getTask();
    }

    boolean complete(TResult value, Exception failure, boolean cancel) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (completed) return false;
            completed = true;
            cancelled = cancel;
            result = value;
            error = failure;
            lock.notifyAll();
            toRun = continuations;
            continuations = null;
        }
        for (Runnable continuation : toRun) continuation.run();
        return true;
    }

    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    public boolean isFaulted() {
        synchronized (lock) {
            return error != null;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getError() {
        synchronized (lock) {
            return error;
        }
    }

    public void waitForCompletion() throws InterruptedException {
        synchronized (lock) {
            while (!completed) lock.wait();
        }
    }

    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        // Runs the continuation on whichever thread completes this task, or on the caller's thread
        // if it is already done, at any nesting depth. Bolts' immediate executor instead moves
        // work to a background thread once nested calls grow too deep.
        return continueWith(continuation, IMMEDIATE_EXECUTOR);
    }

    public <R> Task<R> continueWith(Continuation<TResult, R> continuation, Executor executor) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        whenDone(() -> executor.execute(() -> {
            try {
                source.setResult(continuation.then(this));
            } catch (CancellationException e) {
                source.setCancelled();
            } catch (Exception e) {
                source.setError(e);
            }
        }));
        return source.getTask();
    }

    private void whenDone(Runnable runnable) {
        synchronized (lock) {
            if (!completed) {
                continuations.add(runnable);
                return;
            }
        }
        runnable.run();
    }
}
