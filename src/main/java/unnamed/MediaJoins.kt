package unnamed

/* What the media events and the player's files name under their own names. */

/* MediaEventParams' keys: the episode number, the content type ("video", underscores as spaces), a push's text. */
val AnalyticsEvent3.spaceKey: String get() = episode
val AnalyticsEvent3.rootKey: String get() = contentType
val AnalyticsEvent3.contentKey: String get() = "content"
