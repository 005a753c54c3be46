package unnamed;

import android.os.Bundle;

/** The crash reporter's analytics event logger: logs an event's bundle. */
public interface EventLogger {
    void logEvent(Bundle bundle);
}
