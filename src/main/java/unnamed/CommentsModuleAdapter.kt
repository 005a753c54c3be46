package unnamed

/**
 * Adapter over CommentsModuleData; both constructors build the same instance.
 */
class CommentsModuleAdapter() : BaseAdapter2<CommentsModuleData>() {
    // The argument is not used.
    constructor(variant: Int) : this()
}
