package unnamed

/*
 * Names that the files of unnamed call in another form, joined with the fewest lines.
 */

/** Logger2 (Failures) as the offline metadata reads call it: an error logged under the tag, nothing thrown. */
fun Failures.Companion.logError(tag: String, message: String, error: Throwable?) = AppLogger.logError(tag, message, error)
