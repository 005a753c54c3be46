package unnamed;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread (the event bus's and the config tasks' default executor). */
public enum InlineExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
