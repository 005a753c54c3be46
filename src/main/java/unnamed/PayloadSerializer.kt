/*
 * Subclasses njf over PayloadItem; both constructors call the same super constructor, and marker
 * is ignored.
 */
package unnamed

class PayloadSerializer : njf<PayloadItem> {
    constructor() : super()

    constructor(marker: Int) : super()
}
