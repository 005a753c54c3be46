/*
 * Deferred callback that acts only while the owner's generation and current request key still
 * match the ones it captured. If the owner is started and resumed, it asks the transition policy
 * whether to auto-advance to the matching track and applies the transition when allowed. Otherwise
 * it stores the request as pending.
 */
package unnamed

class ResumeCallback(
    val owner: PlaybackViewModel2,
    val request: ActiveRequest,
    val token: Long,
) : () -> Any? {
    override fun invoke(): Any? {
        // Only acts while the owner is still on the generation this callback was created for
        if (token == owner.generation) {
            val currentKey = owner.currentRequest?.key
            if (currentKey == request.key) {
                if (owner.isStarted && owner.isResumed) {
                    val track = owner.findMatchingTrack(request)
                    if (track != null) {
                        val playbackContext = owner.playbackContext
                        if (playbackContext != null) {
                            val policy = playbackContext.transitionPolicy()
                            val source = playbackContext.sourceFor(track)
                            val episode = track.episode
                            val decision = policy.decide(
                                TransitionRequest(source, episode.id, episode.index(), false, TransitionTrigger.AUDIO_AUTO_ADVANCE),
                            )
                            // A blocked decision, or a missing track or playback context, ends the
                            // callback quietly. Every path returns Unit.
                            when (decision) {
                                TransitionAllowed -> owner.applyTransition(track, request)
                                is TransitionBlocked -> Unit
                            }
                        }
                    }
                } else {
                    owner.pendingRequest = PendingRequest(request, true)
                }
            }
        }
        return Unit
    }
}
