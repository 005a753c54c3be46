/*
 * AbstractTask over RequestHandler; its Int constructor ignores the argument.
 */
package unnamed

class DefaultTaskA() : AbstractTask<RequestHandler>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Int) : this()
}
