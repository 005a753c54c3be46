/*
 * Wraps a DownloadFailure whose reason goes into the message. The one-argument constructor leaves
 * the cause null.
 */
package fenbenor.me.offline

import unnamed.DownloadFailure

class StoryDownloadAttemptError constructor(
    val attempt: DownloadFailure,
    cause: Exception?,
) : Exception("story download attempt failed: ${attempt.reason}", cause) {
    constructor(attempt: DownloadFailure) : this(attempt, cause = null)
}
