/*
 * Links the account to a social platform through SocialAccountLinker and returns the result. For
 * VK, the start, success and failure stages are logged as analytics events, while failures on
 * other platforms are reported instead. Cancellation is rethrown without logging. If linking did
 * not complete, the pending value taken at the start is passed to notifyIfActive.
 */
package unnamed

import java.util.concurrent.CancellationException

class SocialMediaConnectCoroutine(val platform: MessageChannel, val params: Map<String, String>) {
    suspend fun connect(): SocialLinkResult? {
        val provider = ServiceCompanion.takePendingValue()
        var linked = false
        if(platform == MessageChannel.VK) {
            AbTestAnalytics.logEvent(LinkEvent(LinkEventStage.BACKEND_LINK_STARTED, null))
        }

        try {
            val result = SocialAccountLinker.link(platform, params)

            linked = true

            if(platform == MessageChannel.VK) {
                AbTestAnalytics.logEvent(LinkEvent(LinkEventStage.BACKEND_LINK_SUCCESS, null))
            }

            return result
        } catch (exc: CancellationException) {
            throw exc
        } catch (e: Exception) {
            if(platform == MessageChannel.VK) {
                AbTestAnalytics.logEvent(LinkEvent(LinkEventStage.BACKEND_LINK_FAILED, SocialAccountLinker.describeError(e)))
            } else {
                Logger3.report("ConnectionWithSocialMedia", e)
            }

            throw e
        } finally {
            // linked becomes true only after link returns, so every exception or cancellation
            // reaches this call.
            if(!linked) ServiceCompanion.notifyIfActive(provider)
        }
    }
}
