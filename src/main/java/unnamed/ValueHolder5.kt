/*
 * A BaseAdapter of HeldValue; the flags constructor discards its argument.
 */
package unnamed

class ValueHolder5 : BaseAdapter<HeldValue> {
    constructor() : super()

    constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : super()
}
