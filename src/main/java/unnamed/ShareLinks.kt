package unnamed

import android.content.Context
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import unnamed.authflow.LinkContinuation
import unnamed.authflow.ShareableStory

/* What sharing a story (ShareController) calls: the story by id, its invite link and the share event. */

/** The story with this object id, from the cache first. */
suspend fun Stories.loadStory(objectId: String): Story = (this as StoriesRepository).getStoryCacheElseNetwork(objectId)

val Story.storyId: String get() = getObjectId()

/** The invite links that a share sends (AuthFlowUi's Branch link for a story). */
object ShareLinks {
    /** The link to [story] from the user [inviterId], for the [campaign]. */
    suspend fun buildShareText(context: Context, campaign: String, story: Story, inviterId: String): String {
        val shared = object : ShareableStory {
            override fun title(): String? = story.getTitle()
            override fun imageUrl(): String? = story.getCoverImage()
            override fun objectId(): String? = story.getObjectId()
            override fun storyTextId(): String? = story.getTextId()
        }
        val link = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            @Suppress("UNCHECKED_CAST")
            AuthFlowUi.createBranchInviteLink(context, campaign, shared, inviterId, continuation as LinkContinuation)
        }
        return link as String
    }
}

/** The "Share" event (eventType 15): the story's title and id, where it was shared from, the campaign and the content type. */
fun AnalyticsEvent(title: String?, id: String?, category: String?, action: String?, label: Any?): AnalyticsEvent =
    AnalyticsEvent(false, null, null, null, 127, 15).apply {
        params[storyName] = title
        params[storyId] = id
        if (category != null) params[source] = category
        if (action != null) params[campaign] = action
        if (label != null) params[contentType] = label.toString()
    }
