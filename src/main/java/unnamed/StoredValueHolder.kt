/*
 * Empty njf subclass over StoredValue; its Int constructor ignores the argument.
 */
package unnamed

class StoredValueHolder() : njf<StoredValue>() {

    constructor(i: Int) : this()
}
