package unnamed

/** An action on a story's cover from elsewhere (a menu): open the story's episode, from [source]. */
class CoverAction(val storyId: String, val episodeIndex: Int?, val source: String) {
    /** Runs on the model of the shown cover; a cover of another story ignores it. */
    suspend fun perform(model: CoverViewModel) {
        val story = model.storyResource.value.dataOrNull() ?: return
        if (story.id != storyId) return
        model.onEpisodeClick(episodeIndex, source, null)
    }
}
