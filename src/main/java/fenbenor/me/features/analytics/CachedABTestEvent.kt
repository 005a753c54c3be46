/*
 * Serializable A/B test assignment record with one completion flag per analytics service, both
 * false by default.
 */
package fenbenor.me.features.analytics

import kotlinx.serialization.Serializable

@Serializable
data class CachedABTestEvent(
    val key: String,
    val assignmentId: String,
    val test: String,
    val group: String,
    val recordedAt: Long,
    val versionAtRegistration: String,
    val appMetricaCallCompleted: Boolean = false,
    val firebaseCallCompleted: Boolean = false,
) {
    /**
     * Leaves out the key and both completion flags; recordedAt stays a Long.
     */
    fun toParams(): Map<String, Any> = mapOf(
        "test" to test,
        "group" to group,
        "assignment_id" to assignmentId,
        "recorded_at" to recordedAt,
        "version_at_registration" to versionAtRegistration,
    )
}
