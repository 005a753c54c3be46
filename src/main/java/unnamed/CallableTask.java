/*
 * Callable subtype that declares no methods beyond Callable's call.
 */
package unnamed;

import java.util.concurrent.Callable;

public interface CallableTask extends Callable {
}
