/*
 * AbstractTask over StateValue; the Int constructor ignores its argument.
 */
package unnamed

class WrappedDataTaskA() : AbstractTask<StateValue>() {
    constructor(i: Int) : this()
}
