package unnamed

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.install.InstallException

/**
 * A request to the update service, run on its connection's thread. Made with a service and a
 * package name, it asks for the package's update info and completes [result] with it (or fails
 * [source]). Made with a connection and another task, it runs that task and fails [source] when
 * it throws.
 */
class UpdateServiceTask private constructor(
    private val service: UpdateService?,
    private val source: TaskCompletionSource<Any>,
    private val packageName: String?,
    private val result: TaskCompletionSource<Any>,
    private val request: Runnable?
) : Runnable {
    constructor(service: UpdateService, source: TaskCompletionSource<Any>, packageName: String, result: TaskCompletionSource<Any>) :
        this(service, source, packageName, result, null)

    constructor(
        connection: UpdateConnection,
        source: TaskCompletionSource<Any>,
        result: TaskCompletionSource<Any>,
        request: UpdateServiceTask,
        @Suppress("UNUSED_PARAMETER") variant: Int
    ) : this(null, source, null, result, request)

    override fun run() {
        if (request != null) {
            try {
                request.run()
            } catch (e: RuntimeException) {
                source.trySetException(e)
            }
            return
        }
        UpdateService.logger.info("requestUpdateInfo(%s) sent", packageName)
        service!!.manager.appUpdateInfo.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                result.trySetResult(task.result)
            } else {
                // -100 is InstallErrorCode.ERROR_INTERNAL_ERROR.
                source.trySetException(task.exception ?: InstallException(-100))
            }
        }
    }
}
