package unnamed

/** What takes a story's content events for its audio segments. */
interface AudioSegmentLoader {
    suspend fun handleEvent(event: ContentEvent)
}
