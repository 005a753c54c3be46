package unnamed

/**
 * What another version of the full-screen video screen knew of the episode for its read-episode event
 * (ReferenceInvoker case 6): its one-based number, the trace id, title, category and format.
 */
interface EpisodeAnalytics {
    fun episodeNumber(): Int
    fun traceId(): String?
    fun title(): String?
    fun category(): Enum<*>?
    fun format(): String?
}
