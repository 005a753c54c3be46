/*
 * Plays a story's audio trailer as a hand-written suspend state machine whose frame carries a
 * label and a result. On the first pass, if the player already holds this story and its media is
 * prepared or paused, playback resumes at once. Otherwise the player is released, the trailer URL
 * is read from the story's parse object and set as the new source, and a PreparedListener suspends
 * the call. On resume, only a PREPARED state starts playback and returns success; any other state
 * returns a failure.
 */
package unnamed

import fenbenor.me.core.OtherError

class AudioTrailerController(
    val player: TrailerPlayer
) : BaseUseCase() {
    /**
     * Prepares audioTrailer url for playing.
     *
     * @param story book story for preparing.
     */
    fun prepareTrailer(
        story: StoryRequest,
        completion: ContinuationFrame
    ): Any? {
        // The high bit of label marks a frame being handed back on resume. Clearing that bit lets
        // the same frame continue from its saved label; a first call gets a fresh frame.
        val frame = if (completion is TrailerPrepareFrame && (completion.label and Int.MIN_VALUE) != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            TrailerPrepareFrame(this, completion)
        }
        var result = frame.result
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val player = this.player
        when (frame.label) {
            0 -> {
                ResultSupport.throwOnFailure(result)
                val currentStory = player.currentStory
                val media = player.media
                // If the story is already loaded and only waiting, the call skips release and
                // reload and just plays.
                if (currentStory == story.item as BookItem? &&
                    (media.getState() == MediaState.PREPARED || media.getState() == MediaState.PAUSED)
                ) {
                    player.play()
                    return SuccessResult(EmptyData.EMPTY)
                }
                // The old source is released before the new URL is set.
                player.release()
                try {
                    val bookItem = story.item as BookItem
                    // A missing URL throws an IllegalStateException, which the catch below turns
                    // into a FailureResult instead of letting it propagate.
                    val url = bookItem.parseObject.getString("audioTrailerURL")
                        ?: throw IllegalStateException("story.audioTrailer is not defined")
                    // currentStory is set here, so a later call for the same story can take the
                    // fast path above.
                    player.currentStory = bookItem
                    media.setSource(url)
                } catch (e: IllegalStateException) {
                    return FailureResult(OtherError(e))
                }
                frame.label = 1
                // Resumes once the media handle reports its state for the new source
                val pending = PendingResult(1, ContinuationUtils.intercepted(frame))
                pending.initCancellation()
                media.setListener(PreparedListener(this, pending))
                // getResult gives the suspension marker if the listener has not reported yet;
                // otherwise the state is already known and execution falls through.
                result = pending.getResult()
                if (result === suspended) {
                    return suspended
                }
            }
            1 -> ResultSupport.throwOnFailure(result)
            else -> {
                LogService.instance.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Both the immediate path and the resumed path arrive here, with result holding the media
        // state that the listener reported.
        if ((result as MediaState) != MediaState.PREPARED) {
            return FailureResult(OtherError(null))
        }
        player.play()
        return SuccessResult(EmptyData.EMPTY)
    }

}
