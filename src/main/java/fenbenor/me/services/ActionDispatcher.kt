package fenbenor.me.services

import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject
import unnamed.CloudSync

/** A rating's save into the user's profile: each story's saved progress (with its ratings), by story id. */
class RateStoryAction(val storages: Map<String, JSONObject>)

/** Carries the end-of-episode screen's actions into the user's profile and holds the user's coin balance. */
object ActionDispatcher {
    /** The user's coins; nothing in the tree sells or gives any, so the balance stays 0. */
    val balance = MutableStateFlow(0)

    fun dispatch(action: RateStoryAction) = CloudSync.putInfo(action.storages)
}
