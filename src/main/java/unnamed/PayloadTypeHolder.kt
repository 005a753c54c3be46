/*
 * Binds TypeHolder to PayloadData; both constructors call the same super constructor.
 */
package unnamed

class PayloadTypeHolder : TypeHolder<PayloadData> {
    constructor() : super()

    constructor(marker: Int) : super()
}
