package unnamed

/** Where the last player command came from ("cover", ...), for the player's analytics events. */
object MediaAnalytics {
    @Volatile
    var source: String? = null
}
