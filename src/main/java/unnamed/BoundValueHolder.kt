/*
 * Subclasses TypeCapture with BoundValue as its type argument; the Int constructor ignores its
 * flag.
 */
package unnamed

class BoundValueHolder() : TypeCapture<BoundValue>() {
    constructor(flag: Int) : this()
}
