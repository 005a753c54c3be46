package unnamed;

import android.os.Bundle;

/** Logs one app event given as a bundle of its parameters. */
public interface AppEventLogger {
    void logAppEvent(Bundle bundle);
}
