package unnamed

import kotlin.coroutines.Continuation

/**
 * The suspend block another version's account chooser ran when a row was picked (ClickDispatcher's
 * code 13). Its body is not in the tree; nothing in this version makes a chooser (StoryPageController).
 */
class AccountSelectTask(
    @JvmField val controller: StoryPageController,
    @JvmField val account: Account,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        throw NotImplementedError("lost: the account chooser's pick")
}
