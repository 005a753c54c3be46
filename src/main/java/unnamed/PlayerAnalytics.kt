package unnamed

/**
 * The player screen's analytics state (SuspendLambdaDispatch's body 3): where the last pause came
 * from ("cover" for the pause button on the cover), kept for the pause event that follows. (The
 * media player's own analytics collector stand-in is PlayerAnalyticsCollector.)
 */
object PlayerAnalytics {
    @JvmStatic
    var pauseSource: String? = null
}
