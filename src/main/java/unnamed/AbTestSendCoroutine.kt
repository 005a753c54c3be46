/*
 * Sends each A/B test's group as an analytics event when it differs from the stored properties,
 * then saves the sent ones. The whole read, send and write runs under AbTestAnalytics.lock, so
 * concurrent calls cannot interleave.
 */
package unnamed

import kotlinx.coroutines.sync.withLock

class AbTestSendCoroutine(
    private val prefs: SharedDataStore,
    private val toTest: LinkedHashMap<String, Any>,
    private val filter: LinkedHashMap<String, Boolean>
) {

    suspend fun send() {
        AbTestAnalytics.lock.withLock {
            // With nothing stored, every test counts as changed and is sent.
            val preferences = prefs.getAnalyticsProperties() ?: LinkedHashMap()
            val changes = LinkedHashMap<String, Any>()
            for ((test, group) in toTest) {
                if (preferences[test] != group) {
                    Logger3.log("AnalyticsSender", "send property $test = $group")
                    val success = AbTestAnalytics.logEventSuspend("ABTest", mapOf("test" to test, "group" to group))
                    // Only tests flagged in the filter are stored as sent
                    if (filter[test] == true && success) {
                        changes[test] = group
                    }
                }
            }
            // Changes overwrite stored keys; unflagged or failed tests keep their old value, so
            // they are sent again next time.
            prefs.saveAnalyticsProperties(LinkedHashMap<String, Any?>(preferences + changes))
        }
    }
}
