package unnamed;

import android.os.Bundle;

/** An analytics connector's event listener: a command number with its bundle of events. */
public interface EventBundleHandler {
    void dispatchEvents(int command, Bundle bundle);
}
