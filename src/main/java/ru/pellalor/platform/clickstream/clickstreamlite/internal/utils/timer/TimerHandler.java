/*
 * An Android Handler that, on its looper's thread, runs the Runnable registered in
 * pendingRunnables under a message's what code. Messages whose code is not a key fall through to
 * the default Handler handling.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.utils.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedHashMap;

public final class TimerHandler extends Handler {

    public final LinkedHashMap<Integer, Runnable> pendingRunnables = new LinkedHashMap<>();

    public TimerHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (pendingRunnables.containsKey(msg.what)) {
            Runnable runnable = pendingRunnables.get(msg.what);
            // A key mapped to null consumes the message without running anything and without
            // falling through to the default handling.
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        super.handleMessage(msg);
    }
}
