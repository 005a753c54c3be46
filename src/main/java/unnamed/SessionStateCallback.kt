package unnamed

/**
 * Keeps the audio service in the foreground with its notification while it plays, under the name
 * that AudioService gives PlaybackStateCallback.
 */
typealias SessionStateCallback = PlaybackStateCallback
