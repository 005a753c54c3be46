/*
 * Keeps at most one story-authentication request in StoryStorage under KEY and moves it through
 * phases: startAuthentication saves it as AUTHENTICATING, complete makes it READY or CANCELLED,
 * and deliver hands out its story text id once and marks it DELIVERED. Each method reads the
 * current request from the flow set up in init and saves a changed copy, never editing it in
 * place.
 */
package fenbenor.me.presentation.onboarding

import unnamed.FlowExtensions
import unnamed.MutableStatusFlow
import unnamed.OnboardingOwner
import unnamed.RequestPhase
import unnamed.StatusFlow
import unnamed.StoryStorage
import unnamed.source
import unnamed.StatusFlows as ValueFactory
import fenbenor.me.presentation.onboarding.StoryAuthReturn.Request

class StoryAuthReturnStore(private val storage: StoryStorage) {
    private val state: StatusFlow

    init {
        // Observes the saved request; the backing flow is created on first access
        val registry = storage.registry
        val mutableFlows = registry.mutableFlows as LinkedHashMap<String, Any?>
        val values = registry.values as LinkedHashMap<String, Any?>
        // A key registered in mutableFlows is looked up there, otherwise in flows; either way a
        // missing flow is built from the stored value and cached in that map.
        state = if (mutableFlows.containsKey(KEY)) {
            var flow = mutableFlows[KEY]
            if (flow == null) {
                // A missing value is recorded as null first, so the new flow starts from the saved
                // request or from null.
                if (!values.containsKey(KEY)) {
                    values[KEY] = null
                }
                flow = ValueFactory.create(values[KEY])
                mutableFlows[KEY] = flow
            }
            FlowExtensions.asStatusFlow(flow as MutableStatusFlow)
        } else {
            val flows = registry.flows as LinkedHashMap<String, Any?>
            var flow = flows[KEY]
            if (flow == null) {
                if (!values.containsKey(KEY)) {
                    values[KEY] = null
                }
                flow = ValueFactory.create(values[KEY])
                flows[KEY] = flow
            }
            FlowExtensions.asStatusFlow(flow as MutableStatusFlow)
        }
    }

    fun startAuthentication(requestId: String, storyTextId: String) {
        // Repeating a start with the saved id leaves that request untouched, even if READY or
        // DELIVERED; a new id replaces whatever is saved, in any phase.
        if ((state.source.value as Request?)?.id == requestId) return
        Request(
            id = requestId,
            storyTextId = storyTextId,
            phase = RequestPhase.AUTHENTICATING
        )
            .also { storage.saveValue(it, KEY) }
    }

    /**
     * Acts only on an AUTHENTICATING request with this id; a null owner cancels it, otherwise it
     * records the owner's userId and generation and becomes READY.
     */
    fun complete(owner: OnboardingOwner?, requestId: String) {
        (state.source.value as Request?)
            ?.takeIf { it.id == requestId && it.phase == RequestPhase.AUTHENTICATING }
            ?.let {
                if (owner == null) {
                    it.copy(phase = RequestPhase.CANCELLED)
                } else {
                    it.copy(
                        userId = owner.userId,
                        generation = owner.generation,
                        phase = RequestPhase.READY
                    )
                }
            }
            ?.also { storage.saveValue(it, KEY) }
    }

    /**
     * A null id cancels the saved request in any phase, DELIVERED included; a non-null id must
     * match.
     */
    fun cancel(requestId: String?) {
        (state.source.value as Request?)
            ?.takeIf { requestId == null || it.id == requestId }
            ?.let {
                it.copy(phase = RequestPhase.CANCELLED)
                    .also { cancelled ->
                        storage.saveValue(cancelled, KEY)
                    }
            }
    }

    /**
     * && binds tighter than ||, so an AUTHENTICATING request is active for any owner, while READY
     * or DELIVERED must also match; no request gives false.
     */
    fun isActive(owner: OnboardingOwner?): Boolean =
        (state.source.value as Request?)?.let {
            it.phase == RequestPhase.AUTHENTICATING ||
                it.phase != RequestPhase.CANCELLED && it.matches(owner)
        } == true

    /**
     * Cancels, for example, a READY request saved for another user or generation; an already
     * cancelled request is saved again unchanged.
     */
    fun cancelIfMismatched(owner: OnboardingOwner?) {
        (state.source.value as Request?)
            ?.takeIf { it.phase != RequestPhase.AUTHENTICATING && !it.matches(owner) }
            ?.let { cancel(null) }
    }

    /**
     * DELIVERED is saved before the id is returned, so a second call for the same request returns
     * null.
     */
    fun deliver(owner: OnboardingOwner?): String? =
        (state.source.value as Request?)
            ?.takeIf { it.phase == RequestPhase.READY && it.matches(owner) }
            ?.let { it.copy(phase = RequestPhase.DELIVERED) }
            ?.also {
                storage.saveValue(it, KEY)
            }
            ?.storyTextId

    private companion object {
        const val KEY = "story_auth_return"
    }
}
