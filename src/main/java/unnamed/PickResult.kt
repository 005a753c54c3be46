package unnamed

/*
 * SwitchedAction's case 19: the outcome of a pick; only a picked item goes on to the callback
 * (another version's class).
 */

/** The outcome of a pick. */
interface PickResult

/** An item was picked. */
interface PickedItem : PickResult {
    val item: Any?
}
