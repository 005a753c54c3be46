/*
 * Runs as a suspend block on a coroutine scope and makes one server call per invocation. It
 * reports the merged flags to the callback before it shows the message.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import fenbenor.me.entities.Cover

/**
 * Switches the "liked" flag (mode 0) or the "read later" flag (any other mode) of a cover,
 * passes the merged server state to [onUpdated] and shows a confirmation message.
 */
class HistoryStatusUpdater(
    private val cover: Cover,
    private val onUpdated: (Int, Map<String, Any?>) -> Unit,
    private val position: Int,
    private val host: DotsMenuHelper,
    private val switchingTo: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (switchingTo == 0) {
            // The !! operators throw NullPointerException when the cover has no story id or no
            // value for the flag being sent.
            val map = ParseCloudApi.setStoryLiked(cover.storyId!!, cover.isLiked!!) as Map<String, Any?>
            // The cover's current value of the other flag is added, so the callback gets both
            // flags. map + pair builds a new map in which the pair wins on a key clash.
            onUpdated(position, map + ("isReadLater" to cover.isReadLater!!))
            // The message follows the value the server returned, not the value that was sent. A
            // missing or non-Boolean entry makes this cast throw.
            val boolValue = map["isLiked"] as Boolean
            if (boolValue) {
                host.activity.showMessage("История добавлена в Понравилось")
            } else {
                host.activity.showMessage("История удалена из Понравилось")
            }
        } else {
            val map2 = ParseCloudApi.setReadLater(cover.storyId!!, cover.isReadLater!!) as Map<String, Any?>
            onUpdated(position, map2 + ("isLiked" to cover.isLiked!!))
            // The read-later branch follows the same rule: the message reflects the server's
            // returned value.
            val boolValue2 = map2["isReadLater"] as Boolean
            if (boolValue2) {
                host.activity.showMessage("История добавлена в Читать позже")
            } else {
                host.activity.showMessage("История удалена из Читать позже")
            }
        }
    }
}
