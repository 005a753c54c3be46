package fenbenor.me.presentation.onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.StoryOwner
import unnamed.StoryStorage

/**
 * The start story that a link or push asked for: one text id saved per owner (a null owner keeps
 * it for whoever signs in next), and the link still waiting to be handed to onboarding.
 */
class StoryLinkState {
    val savedTextIds = LinkedHashMap<StoryOwner?, String>()

    /** The link that arrived while onboarding ran; a new intent or an explicit target clears it. */
    var pendingTextId: String? = null

    private val authStorage = StoryStorage()

    /** The story sign-in that a social link starts (authorize), kept until its story is handed out. */
    val authReturns = StoryAuthReturnStore(authStorage)

    /** False while a story sign-in runs: AuthWaitLambda over the request the store keeps under its key. */
    @Suppress("UNCHECKED_CAST")
    val resolved: Flow<Boolean> =
        authStorage.registry.flows.getValue("story_auth_return")!!.map(AuthWaitLambda(2, null) as suspend (Any?) -> Boolean)

    fun setPending(textId: String?) {
        pendingTextId = textId
    }

    fun save(owner: StoryOwner?, textId: String) {
        savedTextIds[owner] = textId
    }

    /** The owner's own saved text id, else one saved with no owner. */
    fun textIdFor(owner: StoryOwner): String? = savedTextIds[owner] ?: savedTextIds[null]
}
