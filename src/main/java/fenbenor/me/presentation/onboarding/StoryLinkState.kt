package fenbenor.me.presentation.onboarding

import unnamed.StoryOwner

/**
 * The start story that a link or push asked for: one text id saved per owner (a null owner keeps
 * it for whoever signs in next), and the link still waiting to be handed to onboarding.
 */
class StoryLinkState {
    val savedTextIds = LinkedHashMap<StoryOwner?, String>()

    /** The link that arrived while onboarding ran; a new intent or an explicit target clears it. */
    var pendingTextId: String? = null

    fun setPending(textId: String?) {
        pendingTextId = textId
    }

    fun save(owner: StoryOwner?, textId: String) {
        savedTextIds[owner] = textId
    }

    /** The owner's own saved text id, else one saved with no owner. */
    fun textIdFor(owner: StoryOwner): String? = savedTextIds[owner] ?: savedTextIds[null]
}
