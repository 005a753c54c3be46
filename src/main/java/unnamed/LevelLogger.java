/*
 * Logs a message at a given java.util.logging level, optionally with a Throwable.
 */
package unnamed;

import java.util.logging.Level;

public interface LevelLogger {
    void log(Level level, String message);

    void logWithThrowable(Level level, String message, Throwable thrown);
}
