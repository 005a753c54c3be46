/*
 * A CancellationException carrying an integer code given by the thrower; no message is set.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ReasonedCancellationException extends CancellationException {
    public final int code;

    public ReasonedCancellationException(int code) {
        this.code = code;
    }
}
