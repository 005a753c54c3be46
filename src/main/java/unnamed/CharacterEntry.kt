package unnamed

import org.json.JSONArray

/**
 * One downloaded item as StoryItemParser reads it from the story's JSON: its id, the audio and
 * voice-acting URLs (local `file://` paths when the manifest has the files), its content blocks
 * and the audio markers.
 */
class CharacterEntry(
    @JvmField val objectId: String,
    @JvmField val audioUrl: String?,
    @JvmField val voiceActingUrl: String?,
    @JvmField val content: JSONArray?,
    @JvmField val audioMarkers: List<Int>,
    @JvmField val autoAudioMarkers: List<Int>,
)
