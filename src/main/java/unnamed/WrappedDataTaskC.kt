package unnamed

/**
 * AbstractTask over TaskPayload; the Int constructor ignores its argument.
 */
class WrappedDataTaskC() : AbstractTask<TaskPayload>() {
    constructor(i: Int) : this()
}
