package unnamed

/** A flag kept as state: its value, a Boolean, is read on each draw (whether the close button is enabled). */
interface BooleanFlag : androidx.compose.runtime.State<Any?>
