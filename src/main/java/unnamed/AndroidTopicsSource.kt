/*
 * Fetches topics through the platform TopicsManager. buildRequest converts the incoming request,
 * then getTopics is called and the coroutine suspends until the outcome receiver fires. toTopics
 * then converts the platform response back, and subclasses may override either conversion.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

internal abstract class AndroidTopicsSource(
    private val topicsManager: TopicsManager,
) : SourceBase() {

    override suspend fun fetchTopics(request: GetTopicsRequest2): GetTopicsResponse2 {
        val platformRequest = buildRequest(request)
        // The executor runs the callback on whatever thread delivers it, and a reported error
        // resumes the caller with that exception.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            topicsManager.getTopics(platformRequest, { it.run() }, continuation.asOutcomeReceiver())
        }
        return response.toTopics()
    }

    open fun buildRequest(request: GetTopicsRequest2): GetTopicsRequest =
        TopicsRequestHelper.convertRequest(request)

    open fun GetTopicsResponse.toTopics(): GetTopicsResponse2 =
        TopicsResponseHelper.convertResponse(this)
}
