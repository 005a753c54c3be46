/*
 * Keeps the local state of StoryTransferClient.downloadTo between suspensions. When resumed, it
 * stores the result, flags label and re-enters downloadTo with null arguments and itself.
 */
package unnamed

import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.Call

class DownloadContinuation(
    val client: StoryTransferClient,
    completion: qz2?,
) : qz2(completion) {
    var url: String? = null
    var request: ProgressCallback2? = null
    var response: ProgressCallback2? = null
    var tempFile: File? = null
    var file: File? = null
    var offset: Long = 0
    var downloaded: Ref.LongRef? = null
    var call: Call? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // ORing Int.MIN_VALUE sets the sign bit and leaves the lower bits of label unchanged.
        this.label = this.label or Int.MIN_VALUE
        return client.downloadTo(null, null, 0L, null, null, this)
    }
}
