/*
 * A one-argument suspend lambda that passes the story payload, its manifest and the character,
 * episode and episode-list data to an AtomicManifestWriter. It runs that writer through
 * withContext on IoDispatcher.io, then completes with Unit. invoke first builds a fresh copy bound
 * to the given continuation through create, so each call keeps its own state. The state field
 * records where a resumed call continues.
 */
package unnamed

import java.io.File
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import fenbenor.me.offline.DownloadedStoryManifest

internal class LoadStoryJob(
    private val directory: File,
    private val payload: ByteArray,
    private val locale: String,
    private val storyId: String,
    private val storyUrl: String,
    private val storyVersion: String,
    private val manifest: DownloadedStoryManifest,
    private val charactersById: Map<*, *>,
    private val episodesById: Map<*, *>,
    private val episodeList: List<*>,
    completion: Continuation2?,
) : SuspendLambda(1, completion), Function1<Continuation2, Any?> {
    /**
     * 0 means not yet started and 1 means waiting on the I/O task; any other value goes to the
     * error branch.
     */
    private var state = 0

    override fun create(completion: Continuation2): Continuation2 = LoadStoryJob(
        directory,
        payload,
        locale,
        storyId,
        storyUrl,
        storyVersion,
        manifest,
        charactersById,
        episodesById,
        episodeList,
        completion,
    )

    override fun invoke(continuation: Continuation2): Any? =
        (create(continuation) as LoadStoryJob).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        return when (state) {
            0 -> {
                CommonUtils.throwIfFailed(result)
                val dispatchers = Defaults3.scheduler
                val dispatcher = IoDispatcher.io
                val task = AtomicManifestWriter(
                    directory,
                    payload,
                    locale,
                    storyId,
                    storyUrl,
                    storyVersion,
                    manifest,
                    charactersById,
                    episodesById,
                    episodeList,
                    null,
                )
                // State has to be set before withContext runs, so that a later resume of this
                // continuation enters branch 1 and not the start again.
                state = 1
                // If withContext suspends, the marker goes back to the caller and the job ends on
                // the later resume; otherwise the write has already finished and the job returns
                // Unit at once.
                if (Coroutines.withContext(dispatcher, task, this) === coroutineSuspended) {
                    coroutineSuspended
                } else {
                    kotlin.Unit
                }
            }

            1 -> {
                CommonUtils.throwIfFailed(result)
                kotlin.Unit
            }

            else -> {
                // A resume in an unknown state is reported and yields null rather than throwing.
                LogHolder.shared.report("call to 'resume' before 'invoke' with coroutine")
                null
            }
        }
    }
}
