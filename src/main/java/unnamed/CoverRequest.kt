/*
 * Pairs a story download descriptor with a cover source, and fills requestedAtUserId with the
 * current user id, or an empty string, when each instance is built.
 */
package unnamed

import fenbenor.me.services.AccountSession

data class CoverRequest(
    val descriptor: StoryDownloadDescriptor,
    val reason: CoverSource,
    val requestedAtUserId: String = AccountSession.currentUserId().orEmpty()
) {
    override fun toString(): String =
        "Params(descriptor=$descriptor, reason=$reason, requestedAtUserId=$requestedAtUserId)"
}
