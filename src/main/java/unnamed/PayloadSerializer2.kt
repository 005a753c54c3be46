/*
 * Fixes GenericTypeHolder to Payload; the Int constructor ignores its argument.
 */
package unnamed

internal class PayloadSerializer2 : GenericTypeHolder<Payload> {
    constructor() : super()

    constructor(unused: Int) : super()
}
