/*
 * Wraps a deferred action selected by kind. Kind 0 moves an audio controller on to the next
 * chapter, but only if token still equals the controller's advanceToken and the controller's
 * current item has the same id as item. Every other kind passes first, second and token to
 * yads.uw5.a and returns its result.
 */
package unnamed

import kotlin.jvm.internal.Ref

class PlaybackAction(
    val kind: Int,
    val token: Long,
    val first: Any?,
    val second: Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val controller = first as AudioPlayerController
                val item = second as QueueItem
                // A mismatched token, for example 5 against an advanceToken of 6, skips all the
                // work and still returns Unit.
                if (token == controller.advanceToken) {
                    val current = controller.currentItem
                    if (current?.id == item.id) {
                        if (controller.isPlaying && controller.autoAdvanceEnabled) {
                            val chapter = controller.findNextChapter(item)
                            if (chapter != null) {
                                val session = controller.session
                                if (session != null) {
                                    val checker = session.accessChecker()
                                    val content = session.contentFor(chapter)
                                    val fragment = chapter.fragment
                                    // The next chapter plays only when access is granted. A denial
                                    // leaves playback as it is, and any other result goes to
                                    // Checks.unreachable and returns null.
                                    val result = checker.check(
                                        AccessRequest(content, fragment.id, fragment.parentId(), false, AccessSource.AUDIO_AUTO_ADVANCE)
                                    )
                                    if (result == AccessGranted) {
                                        controller.playChapter(chapter, item)
                                    } else if (result !is AccessDenied) {
                                        Checks.unreachable()
                                        return null
                                    }
                                }
                            }
                        } else {
                            // When not playing, or when auto-advance is off, the advance is stored
                            // as pending instead of being performed.
                            controller.pendingAdvance = PendingAdvance(item, true)
                        }
                    }
                }
                return Unit
            }
            else -> return yads.uw5.a(first as Ref.LongRef, second as yads.uw5, token)
        }
    }
}
