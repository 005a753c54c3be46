/*
 * Typed holder for Record, with an Int constructor that ignores its argument.
 */
package unnamed

class RecordDefault() : TypedHolder<Record>() {
    constructor(i: Int) : this()
}
