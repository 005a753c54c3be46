package com.vk.id.captcha.worker;

import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reference-counted HandlerThread: started on first acquire, quit when the count drops to zero.
 */
public final class SharedHandlerThread {
    @NotNull
    private final String name;
    @NotNull
    private AtomicInteger refCount;
    @Nullable
    private volatile HandlerThread thread;

    public SharedHandlerThread(@NotNull String name) {
        this.name = name;
        this.refCount = new AtomicInteger();
    }

    @NotNull
    public final HandlerThread acquire() {
        // The field is read and the caller counted under the lock, so that concurrent first callers
        // start only one HandlerThread and no caller gets one that a last release is quitting.
        synchronized(this) {
            HandlerThread currentThread = this.thread;
            if (currentThread == null) {
                currentThread = new HandlerThread(this.name);
                currentThread.start();
                this.thread = currentThread;
                this.refCount.incrementAndGet();
                return currentThread;
            }
            this.refCount.incrementAndGet();
            return currentThread;
        }
    }

    public final void release() {
        if (this.thread == null) {
            refCount.decrementAndGet();
        } else {
            synchronized (this) {
                // The thread quits only when the count reaches zero; a later acquire then starts a
                // new one.
                if (this.refCount.decrementAndGet() == 0) {
                    HandlerThread handlerThread = this.thread;
                    if (handlerThread != null) {
                        handlerThread.quit();
                    }
                    this.thread = null;
                }
                Unit unit = Unit.INSTANCE;
            }
        }
    }
}
