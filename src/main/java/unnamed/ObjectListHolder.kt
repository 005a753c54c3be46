/*
 * A BaseAdapter of StoryRepository whose int constructor ignores its flags.
 */
package unnamed

class ObjectListHolder : BaseAdapter<StoryRepository> {
    constructor() : super()

    constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : super()
}
