// Plain stand-in for Firebase A/B Testing's internal experiment record and the In-App Messaging reporter
// that hands it on, under the names the app's merged lambdas use; does nothing.
package unnamed

import java.util.Date

class ExperimentInfo(
    val experimentId: String,
    val variantId: String,
    val triggerEvent: String,
    val startTime: Date,
    val triggerTimeoutMillis: Long,
    val timeToLiveMillis: Long,
) {
    fun toStringMap(): MutableMap<String, String> = HashMap()

    companion object {
        @JvmStatic
        fun validate(map: Map<String, String>) {}

        @JvmStatic
        fun fromMap(map: Map<String, String>): Map<String, String> = map
    }
}

class AbTesting {
    fun checkAnalytics() {}

    fun addExperiments(experiments: List<Any>) {}
}

class ExperimentReporter(val abTesting: AbTesting)
