package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The episode task that CallbackDispatcher kind 7 starts in another version's EpisodeViewModel (the
 * episode, its target and key). Its body is not in the tree (lost); no such model exists here.
 */
class EpisodeTask(
    val viewModel: EpisodeViewModel,
    val episode: Episode,
    val target: ContentRef,
    val key: String,
    completion: Any?,
    val kind: Int,
) : SuspendBlock() {
    override suspend fun execute(scope: CoroutineScope) {
        throw NotImplementedError("lost: the episode screen's task $kind")
    }
}
