/*
 * Value type pairing a media id with a request id.
 */
package unnamed

data class ComboPlaybackIdentity(val mediaId: String, val requestId: String)
