/*
 * Index 0 is true if the selected story isn't the source's current one, progress isn't
 * Long.MIN_VALUE, or the paywall shows; other indexes return checkAvailability().
 */
package unnamed

class PlaybackCheck(
    private val host: PlaybackCheckHost,
    private val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> host.selectedStoryId.value != host.storySource.currentStoryId() || host.progress.currentValue() != Long.MIN_VALUE || host.paywallVisible.value
            else -> host.checkAvailability()
        }
    }
}
