/*
 * Reports a push open to the backend as a WorkManager job. It needs message_id and gives up if
 * opened_at is 24 hours old or more. It posts a small JSON body to a host chosen by the store's
 * config name. A 5xx response or an IOException asks WorkManager to retry; any other response
 * counts as success.
 */
package fenbenor.me.services

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.IOException
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import unnamed.HttpClientHolder
import unnamed.Logger
import unnamed.SharedDataStore

class PushOpenWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {
    companion object {}

    override fun doWork(): Result {
        // Without an ID there is nothing to report, so the job fails and is not retried.
        val messageId = inputData.getString("message_id") ?: return Result.failure()
        // If opened_at is missing or not a Long, it becomes 0, so the age is huge and the open is
        // treated as expired; 24*60*60_000 is 86,400,000 ms.
        if (System.currentTimeMillis() - (inputData.keyValueMap["opened_at"] as? Long ?: 0L)
            >= 24 * 60 * 60_000L
        ) {
            Logger.log("PushOpens", "open $messageId expired"); return Result.failure()
        }
        val store = (applicationContext as DIAware).di.direct.instance<SharedDataStore>()
        val body = buildJsonObject {
            put("message_id", messageId)
            put("platform", "android")
        }.toString().toRequestBody("application/json".toMediaType())
        // Only the config name "prod" picks the first host; any other name uses the second.
        val host = if (store.getConfigName() == "prod") "https://push.app.example" else "https://push.a0.app.example"
        val request = Request.Builder().url("$host/client/v1/opens").post(body).build()
        return try {
            // use closes the response on every path.
            HttpClientHolder.client.newCall(request).execute().use {
                Logger.log("PushOpens", "open $messageId: ${it.code}")
                // For example, a 503 retries, while a 404 returns success and the open is dropped.
                if (it.code in 500..599) Result.retry() else Result.success()
            }
        } catch (e: IOException) {
            Logger.log("PushOpens", "open $messageId failed: $e"); Result.retry()
        }
    }
}
