package unnamed

import org.json.JSONObject

/*
 * Analytics events that MainActivity sends, and the factory that screens are given.
 */

/** A screen was shown: its name, the story it is about, and what opened it. */
class ScreenEvent(screen: String, storyId: String?, source: String) : AnalyticsEvent3(false, null, null, null, 127) {
    init {
        params.put("screen", screen)
        if (storyId != null) {
            params.put(this.storyId, storyId)
        }
        params.put(this.source, source)
    }

    override fun eventName(): String = "screen"
}

/** A push was opened; MainActivity puts its payload into params. */
class PushOpenedEvent() : AnalyticsEvent3(false, null, null, null, 127) {
    /** The messaging service's form: the push's title and body, then each field of its data. */
    constructor(title: String?, body: String?, data: JSONObject) : this() {
        if (title != null) params.put("title", title)
        if (body != null) params.put("body", body)
        for (key in data.keys()) params.put(key, data.get(key))
    }

    override fun eventName(): String = "push opened"
}

/** Handed to the router and the screens that build analytics events. */
class AnalyticsEventFactory

/** The base of the analytics events, as the tracker and the event classes name it. */
typealias AnalyticsBase = AnalyticsEvent3
