package unnamed

import java.util.UUID

/**
 * This run of the app's process: [name] is drawn once when the process starts, so a record that
 * carries it was written by this same run, and one from an earlier run never matches.
 */
object CurrentProcess {
    val name: String = UUID.randomUUID().toString()
}
