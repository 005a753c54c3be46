/*
 * An Executor whose mode, fixed at construction, picks how a task runs. Mode 1 starts a new
 * thread, and mode 2 posts to a handler on the main looper. Every other mode runs the task
 * synchronously on the caller's thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ModeExecutor implements Executor {

    /**
     * Mode 4 has no case of its own and falls to the default branch, so it runs tasks inline just
     * like mode 0.
     */
    public static final ModeExecutor IMMEDIATE_EXECUTOR = new ModeExecutor(
            4
    );

    public static final ModeExecutor DIRECT_EXECUTOR = new ModeExecutor(
            0
    );

    public final int mode;

    public ModeExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable){

        switch (mode){

            case 0: {

                runnable.run();
                return;
            }

            case 1: {

                // Each call starts its own new thread.
                new Thread(
                        runnable
                ).start();

                return;
            }

            case 2: {

                // Posting returns at once, and the task runs later on the main thread even when
                // execute is called from it.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(
                        runnable
                );

                return;
            }

            case 3: {

                runnable.run();
                return;
            }

            default: {

                runnable.run();
                return;
            }

        }

    }
}
