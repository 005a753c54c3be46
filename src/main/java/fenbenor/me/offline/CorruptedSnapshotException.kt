/*
 * An IOException subtype that always needs a message and may wrap an underlying cause.
 */
package fenbenor.me.offline

import java.io.IOException

class CorruptedSnapshotException : IOException {
    constructor(
        message: String,
        cause: Throwable? = null,
    ) : super(message, cause)
}
