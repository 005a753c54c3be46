/*
 * Declares a task typed on SharedDataStore with no members of its own.
 */
package unnamed

class AlcSlot() : AbstractTask<SharedDataStore>() {
    constructor(flags: Int) : this()
}
