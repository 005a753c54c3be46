package unnamed

/** Opens an episode of a video story: the story's screen, which plays its video, over the current one. */
class VideoStarter(private val router: Router) {
    fun play(story: Story, episode: EpisodeInfo, @Suppress("UNUSED_PARAMETER") startParameters: Any?, from: String) {
        ProgressStorage.save(story.id, episode.index)
        Logger3.log("VideoStarter", "play ${story.id} episode ${episode.index} from $from")
        router.openStory(story.getTextId() ?: story.id, ContentType.video, false)
    }
}
