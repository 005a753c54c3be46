package unnamed

/**
 * A player's timer task, picked by [kind]. Kind 19: AudioPlayer's progress tick, which tells the
 * listeners the current position while a player exists.
 */
class ProgressRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            19 -> {
                val player = target as AudioPlayer
                val position = player.mediaPlayer?.currentPosition ?: return
                player.listeners.toList().forEach { it.onPositionChanged(position) }
            }
            else -> throw IllegalStateException("ProgressRunnable kind $kind")
        }
    }
}
