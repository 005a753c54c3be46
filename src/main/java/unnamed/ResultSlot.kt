/*
 * An AbstractTask of SlotValue whose Int constructor ignores its argument.
 */
package unnamed

class ResultSlot : AbstractTask<SlotValue> {
    constructor() : super()

    constructor(ignored: Int) : super()
}
