package unnamed

import fenbenor.me.services.AccountDeletionManager

data class CoverRequest(
    val descriptor: StoryDownloadDescriptor,
    val reason: CoverSource,
    val requestedAtUserId: String = AccountDeletionManager.getSignedInUserId()
) {
    override fun toString(): String =
        "Params(descriptor=$descriptor, reason=$reason, requestedAtUserId=$requestedAtUserId)"
}
