/*
 * Fills the inherited analytics params for several event shapes. Each constructor passes fixed
 * settings to AnalyticsBase, then adds its own keys. The shapes are a space and place event,
 * playback of a Story segment with the music stream's state, a message event that varies by type,
 * and a pass-through that adds no keys.
 */
package unnamed

import android.media.AudioManager
import java.util.Locale
import fenbenor.me.App

abstract class MediaEventParams : AnalyticsBase {

    constructor() : super(true, null, null, null, 116)

    constructor(space: Int, place: String?, category: String?, root: String?, password: String?, firstOption: Boolean?, secondOption: Boolean?) : super(true, true, true, password, firstOption, secondOption) {
        params.put(spaceKey, space)
        params.put(titleKey, place)
        if (root != null) {
            // Underscores become spaces, so "main_menu" is stored as "main menu". Root and
            // category are skipped when null.
            params.put(rootKey, root.replace("_", " "))
        }
        if (category != null) {
            params.put(categoryKey, category)
        }
    }

    constructor(story: Story, media: ListenSegment, audioManager: AudioManager, contentType: String?) : super(false, contentType, null, null, 111) {
        params.put(titleKey, story.title)
        params.put(textIdKey, story.textId)
        params.put(contentTypeKey, story.contentType?.toString() ?: "")

        // Integer division turns milliseconds into whole seconds, so 90500 is stored as 90. A null
        // value adds no key.
        val beginAt = media.beginAtMs as Long?
        beginAt?.let { params.put("begin at", (it / 1000L).toInt()) }

        val endAt = media.endAtMs as Long?
        endAt?.let { params.put("end at", (it / 1000L).toInt()) }

        val completion: Number? = media.completion()
        // Locale.US keeps a dot separator, so a completion of 0.4567 becomes "45.67". Duration
        // below likewise turns 12340 ms into "12.34".
        completion?.let { params.put("completion", String.format(Locale.US, "%.2f", it.toDouble() * 100)) }

        val duration = media.durationMs as Long?
        duration?.let { params.put("duration", String.format(Locale.US, "%.2f", it.toDouble() / 1000)) }

        // Truncated percentage of the maximum music volume, e.g. 7 of 15 gives 46.
        params.put("volume", (100 * (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toDouble() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toDouble())).toInt())
        params.put("isMuted", audioManager.isStreamMute(AudioManager.STREAM_MUSIC))

        params.put("isAppStateInBackground", App.inBackground)
    }

    /**
     * Type 5 stores nick under titleKey. Other types join nick and title into one content value,
     * put only if either is non-null.
     */
    constructor(nick: String?, title: String?, type: Int) : super(true, if (type == 5) title else null, null, null, if (type == 5) 102 else 118) {
        if (type == 5) {
            params.put(titleKey, nick)
        } else {
            val contentBuilder = StringBuilder()
            if (nick != null) {
                contentBuilder.append("title=$nick")
            }
            if (title != null) {
                contentBuilder.append("body=$title")
            }
            if (contentBuilder.toString().isNotEmpty()) {
                params.put(contentKey, contentBuilder.toString())
            }
        }
    }

    constructor(isSent: Boolean, id: String?, firstOption: Boolean?, secondOption: Boolean?, eventCode: Int) : super(isSent, id, firstOption, secondOption, eventCode)
}
