/*
 * Declares a task typed on StoryNavigator with no members of its own.
 */
package unnamed

class LrbSlot() : AbstractTask<StoryNavigator>() {
    constructor(flags: Int) : this()
}
