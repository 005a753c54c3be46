package fenbenor.me.offline

import org.json.JSONObject
import unnamed.Story

/** The story as the chat reader's resume target keeps it: its snapshot, the story's Parse JSON (as the downloaded copy restores it). */
class PlaybackMetadata(val story: Story) {
    @Suppress("UNUSED_PARAMETER")
    fun storyJson(id: String): JSONObject = with(DownloadedStoryStorage) { story.story.toJson() }
}
