package unnamed

/* What the media events and the player's files name under their own names. */

/* MediaEventParams' keys: the episode number, the content type ("video", underscores as spaces), a push's text. */
val AnalyticsEvent3.spaceKey: String get() = episode
val AnalyticsEvent3.rootKey: String get() = contentType
val AnalyticsEvent3.contentKey: String get() = "content"

/** A debug line in the log, under the audio service's name for it. */
fun AppLogger.d(tag: String, message: String) = debug(tag, message)
