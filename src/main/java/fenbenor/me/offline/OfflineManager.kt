package fenbenor.me.offline

import kotlin.coroutines.Continuation

/** Another version's offline download manager, as SuspendLambdaDispatch's bodies name it; nothing implements it. */
interface OfflineManager {
    val episodeStore: EpisodeStore

    fun refresh(continuation: Continuation<*>): Any?

    interface EpisodeStore {
        fun delete(storyId: String, continuation: Continuation<*>): Any?
    }
}
