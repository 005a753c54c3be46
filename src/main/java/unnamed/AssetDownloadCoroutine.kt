/*
 * Downloads one asset using a hand-built suspend state machine with retries. invokeSuspend first
 * rejects paths that resolve outside targetDir and treats an existing file as done. It then loops
 * through numbered steps that take a slot from DownloadManager2.transferLimiter, run the client
 * download and release the slot. Failures other than cancellation or a full disk get a delay from
 * AssetDownloader.RETRY_DELAYS_MS and another try, up to three tries in all. Every path that
 * returns Unit first puts a DownloadResult for request into the shared results map.
 */
package unnamed

import android.system.ErrnoException
import android.system.OsConstants
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import fenbenor.me.offline.NoSpaceTransferException

// Steps of the resumable download loop in AssetDownloadCoroutine.invokeSuspend
private const val STEP_ACQUIRE = 0
private const val STEP_NEXT_ATTEMPT = 1
private const val STEP_DOWNLOAD = 2
private const val STEP_RELEASE_AND_RETHROW = 3
/**
 * There is no branch named for this value; the else branch of the step loop handles it.
 */
private const val STEP_FAILED = 4
private const val STEP_FINISH = 5

/**
 * Compares canonical paths, so ".." segments and symbolic links are resolved before the check. The
 * separator added to the base stops a sibling such as /data/dl2/x from matching a base of
 * /data/dl. A path that resolves to the folder itself, like ".", is rejected too.
 */
private fun isInsideDir(dir: File, file: File): Boolean {
    val basePath = dir.canonicalFile.path
    val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
    return file.canonicalFile.path.startsWith(prefix)
}

/**
 * Downloads one asset into [targetDir], trying up to three times, and stores the outcome in [results].
 */
public class AssetDownloadCoroutine(
    @JvmField val assets: Map<*, *>,
    @JvmField val request: DownloadRequest,
    @JvmField val targetDir: File,
    @JvmField val engine: StoryDownloadEngine,
    @JvmField val results: ConcurrentHashMap<DownloadRequest, DownloadResult>,
    @JvmField val downloader: AssetDownloader,
    @JvmField val expectedSize: Long,
    continuation: Continuation?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * These fields hold the loop's locals while the coroutine is suspended. invokeSuspend writes
     * them just before each suspending call and reads them back on resume. label picks the resume
     * point: 1 after the acquire, 2 after the download, 3 after the retry delay.
     */
    lateinit var asset: AssetEntry
    lateinit var file: File
    @JvmField var lastError: Exception? = null
    @JvmField var errorCode: String? = null
    @JvmField var attempt: Int = 0
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation): Continuation {
        return AssetDownloadCoroutine(assets, request, targetDir, engine, results, downloader, expectedSize, completion)
    }

    /**
     * Runs a new instance from create, not this one, so each invocation starts at label 0 with no
     * saved state.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation) as AssetDownloadCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED
        lateinit var asset: AssetEntry
        lateinit var file: File
        var attempt = 0
        var errorCode: String? = null
        var lastError: Exception? = null
        lateinit var failure: Exception
        lateinit var downloadError: Throwable
        var step: Int
        // label 0 is the first run. Labels 1, 2 and 3 restore locals from the fields and choose
        // which step the loop continues with.
        when (this.label) {
            0 -> {
                ResultUtils.throwIfFailed(result)
                asset = MapsKt.d(request, assets) as AssetEntry
                file = File(targetDir, request.path)
                // A rejected path is logged and stored with an empty result; no download or retry
                // happens.
                if (!isInsideDir(targetDir, file)) {
                    Logger2.log(
                        "StoryDownloadEngine",
                        "asset path outside target folder: " + request.path,
                        IllegalStateException("asset path outside target folder")
                    )
                    results.put(request, DownloadResult(null, null))
                    return Unit
                }
                val parentFile = file.parentFile
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
                // Any file already present at the path counts as complete. Its current length is
                // reported to the engine and no transfer is made.
                if (file.exists()) {
                    val length = file.length()
                    engine.onAssetCompleted(asset, length)
                    results.put(request, DownloadResult(file, null))
                    return Unit
                }
                // Attempts are numbered from 1, and STEP_ACQUIRE gives up once attempt reaches 4.
                attempt = 1
                step = STEP_ACQUIRE
            }
            1 -> {
                attempt = this.attempt
                file = this.file
                asset = this.asset
                // If the resumed acquire fails, the download is skipped and the failure goes to
                // retry handling. Cancellation is rethrown.
                step = try {
                    ResultUtils.throwIfFailed(result)
                    STEP_DOWNLOAD
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    failure = e
                    STEP_FAILED
                }
            }
            2 -> {
                attempt = this.attempt
                file = this.file
                asset = this.asset
                // A failed download goes through STEP_RELEASE_AND_RETHROW so the held slot is
                // released before the error is handled.
                step = try {
                    ResultUtils.throwIfFailed(result)
                    STEP_FINISH
                } catch (e: Throwable) {
                    downloadError = e
                    STEP_RELEASE_AND_RETHROW
                }
            }
            3 -> {
                attempt = this.attempt
                errorCode = this.errorCode
                lastError = this.lastError
                file = this.file
                asset = this.asset
                ResultUtils.throwIfFailed(result)
                step = STEP_NEXT_ATTEMPT
            }
            else -> {
                LogHolder.INSTANCE.checkFailed("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (true) {
            when (step) {
                STEP_ACQUIRE -> {
                    // Trace: attempt 1 fails and waits RETRY_DELAYS_MS[0]; attempt 2 fails and
                    // waits RETRY_DELAYS_MS[1]; attempt 3 fails, takes no delay and moves to 4.
                    // Attempt 4 fails this check and ends the loop.
                    if (attempt < 4) {
                        val acquired = try {
                            val transferLimiter = DownloadManager2.transferLimiter
                            // State is saved and label set to 1 before acquire, because a
                            // suspended acquire resumes this object through invokeSuspend.
                            this.asset = asset
                            this.file = file
                            this.lastError = null
                            this.errorCode = null
                            this.attempt = attempt
                            this.label = 1
                            transferLimiter.acquire(this)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            failure = e
                            step = STEP_FAILED
                            continue
                        }
                        // COROUTINE_SUSPENDED means acquire will resume later through label 1. Any
                        // other value means the slot was granted at once.
                        if (acquired === coroutineSingletons) {
                            return coroutineSingletons
                        }
                        step = STEP_DOWNLOAD
                        continue
                    }
                    if (!engine.isStopped) {
                        synchronized(engine.lock) {
                            if ((engine.entries.getOrNull(asset.index) as AssetProgress?) != null) {
                                Unit
                            }
                        }
                        engine.notifyChanged(false)
                    }
                    // lastError holds the failure of the final attempt. A placeholder exception is
                    // logged only if none was recorded.
                    Logger2.log(
                        "StoryDownloadEngine",
                        "asset failed after 3 attempts: " + request.path,
                        lastError ?: IllegalStateException("no error captured")
                    )
                    results.put(request, DownloadResult(null, errorCode))
                    return Unit
                }
                STEP_NEXT_ATTEMPT -> {
                    attempt += 1
                    step = STEP_ACQUIRE
                }
                STEP_DOWNLOAD -> {
                    // Fields are saved and label set to 2 first, so a suspended download resumes
                    // in the label 2 branch. Any throw here, cancellation included, passes through
                    // STEP_RELEASE_AND_RETHROW so the slot is released.
                    val downloaded = try {
                        val client = downloader.client
                        val url = request.url
                        val firstCallback = RetryCallback(engine, asset, 0)
                        val secondCallback = RetryCallback(engine, asset, 1)
                        this.asset = asset
                        this.file = file
                        this.lastError = null
                        this.errorCode = null
                        this.attempt = attempt
                        this.label = 2
                        client.download(url, file, expectedSize, firstCallback, secondCallback, this)
                    } catch (e: Throwable) {
                        downloadError = e
                        step = STEP_RELEASE_AND_RETHROW
                        continue
                    }
                    if (downloaded === coroutineSingletons) {
                        return coroutineSingletons
                    }
                    step = STEP_FINISH
                }
                STEP_RELEASE_AND_RETHROW -> {
                    // Releases the slot, then rethrows so the catches below sort the error.
                    // Cancellation propagates, other Exceptions go to retry handling, and
                    // Throwables that are not Exceptions leave invokeSuspend.
                    try {
                        DownloadManager2.transferLimiter.release()
                        throw downloadError
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                        step = STEP_FAILED
                    }
                }
                STEP_FINISH -> {
                    // The slot is released before completion is reported. If reporting or storing
                    // the result throws, the failure is retried with a newly acquired slot.
                    try {
                        DownloadManager2.transferLimiter.release()
                        engine.onAssetCompleted(asset, file.length())
                        results.put(request, DownloadResult(file, null))
                        return Unit
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                        step = STEP_FAILED
                    }
                }
                else -> {
                    // A full disk is not retried: look for ENOSPC in the cause chain
                    var cause: Throwable? = failure
                    // The walk stops after 16 links, so a cyclic or very deep cause chain cannot
                    // loop forever. The "ENOSPC" match is case-sensitive; the "No space left"
                    // match is not.
                    var depth = 0
                    while (cause != null && depth < 16) {
                        if (!(cause is ErrnoException && cause.errno == OsConstants.ENOSPC)) {
                            val message = cause.message
                            if ((message == null || !message.contains("ENOSPC", false)) &&
                                (message == null || !message.contains("No space left", true))
                            ) {
                                cause = cause.cause
                                depth++
                                continue
                            }
                        }
                        // The full-disk exception wraps the original failure and leaves
                        // invokeSuspend without writing to results.
                        throw NoSpaceTransferException("ENOSPC during transfer", failure)
                    }
                    errorCode = AssetDownloader.errorCodeOf(failure)
                    lastError = failure
                    // After the third attempt no delay is taken; the loop goes straight to the
                    // final check.
                    if (attempt >= 3) {
                        step = STEP_NEXT_ATTEMPT
                        continue
                    }
                    // attempt is 1 or 2 here, so only the first two entries of RETRY_DELAYS_MS are
                    // read.
                    val delayMs = AssetDownloader.RETRY_DELAYS_MS[attempt - 1]
                    this.asset = asset
                    this.file = file
                    this.lastError = failure
                    this.errorCode = errorCode
                    this.attempt = attempt
                    this.label = 3
                    // State is saved and label set to 3 first, so a suspended delay resumes in the
                    // label 3 branch, which moves on to the next attempt.
                    if (DelayKt.G(delayMs, this) !== coroutineSingletons) {
                        step = STEP_NEXT_ATTEMPT
                        continue
                    }
                    return coroutineSingletons
                }
            }
        }
    }
}
