package unnamed

/*
 * SwitchedAction's case 17: an event handed to a relay's handler (another version's class).
 */

/** An event a relay passes on. */
interface RelayEvent

/** Passes each event to [handler]. */
interface EventRelay {
    val handler: (RelayEvent) -> Unit
}
