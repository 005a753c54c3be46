package unnamed

/**
 * A local push that opened the activity: its payload, its scenario, the story text id it names
 * (null when blank) and the 1-based episode number (null when absent).
 */
data class LocalPushData(
    val payload: Map<String, Any?>,
    val scenario: LocalPushScenario,
    val textId: String?,
    val episodeNumber: Int?
)
