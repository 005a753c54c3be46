/*
 * Declares a SubscriptionActivity subclass for StoryList; its Int constructor ignores the argument
 * and delegates to the empty one.
 */
package unnamed

class StoryListFactory() : SubscriptionActivity<StoryList>() {
    constructor(i: Int) : this()
}
