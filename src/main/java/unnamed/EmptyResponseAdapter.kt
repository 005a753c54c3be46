/*
 * Subclasses TypeToken for EmptyResponse; the Int constructor discards its argument.
 */
package unnamed

class EmptyResponseAdapter() : TypeToken<EmptyResponse>() {
    constructor(variant: Int) : this()
}
