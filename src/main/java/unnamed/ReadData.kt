package unnamed

/*
 * The prose reader's data (ReaderComposables: ReaderScreen, ProseReader): the episode that is read,
 * its paragraphs and the paragraph last read, the episodes on either side, and the event it sends.
 */

/** An episode as the prose reader shows it; [index] is its place in the story, from 0. */
class ReaderEpisode(val id: String, val title: String, val cover: String?, val storyId: String, val index: Int)

/** The ids of the episodes before and after the one read; null at either end. */
class EpisodeLinks(val previous: String?, val next: String?)

/** A loaded prose episode: its texts, one a paragraph, and the paragraph that the reader is at. */
class ReadData(val episode: ReaderEpisode, val paragraphs: List<String>, var paragraphIndex: Int, val episodeLinks: EpisodeLinks)

/** The prose reader opened an episode: its title, the action, its id and whether it has neighbours. */
class ReaderEvent(title: String, private val action: String, episodeId: String, hasNext: Boolean, hasPrevious: Boolean) :
    AnalyticsEvent3(false, null, null, null, 127) {
    init {
        params[name] = title
        params[episode] = episodeId
        params["has next"] = hasNext
        params["has previous"] = hasPrevious
    }

    override fun eventName(): String = action
}
