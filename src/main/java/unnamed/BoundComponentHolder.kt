/*
 * Subclasses TypeCapture with BoundComponent as its type argument; the Int constructor ignores its
 * flag.
 */
package unnamed

class BoundComponentHolder() : TypeCapture<BoundComponent>() {
    constructor(flag: Int) : this()
}
