/*
 * Declares a memberless task for ResultPayload; the Int constructor ignores its argument.
 */
package unnamed

class EmptyPayloadResult() : AbstractTask<ResultPayload>() {
    constructor(variant: Int) : this()
}
