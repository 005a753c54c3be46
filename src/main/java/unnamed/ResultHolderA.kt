/*
 * Binds GenericTypeHolder to ResultPayload, and the Int constructor ignores its argument.
 */
package unnamed

class ResultHolderA() : GenericTypeHolder<ResultPayload>() {
    constructor(variant: Int) : this()
}
