package unnamed

/**
 * AbstractTask over StoryRepository; the Int constructor ignores its argument.
 */
class WrappedDataTaskB() : AbstractTask<StoryRepository>() {
    constructor(i: Int) : this()
}
