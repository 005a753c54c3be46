/*
 * Binds GenericTypeHolder to ResultDetails, and the Int constructor ignores its argument.
 */
package unnamed

class ResultHolderD() : GenericTypeHolder<ResultDetails>() {
    constructor(variant: Int) : this()
}
