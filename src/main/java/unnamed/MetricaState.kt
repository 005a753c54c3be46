package unnamed

import io.appmetrica.analytics.AppMetricaConfig

/** The AppMetrica activation that the tracker set-up job made; until then nothing is reported. */
object MetricaState {
    @JvmField
    @Volatile
    var activation: AppMetricaConfig? = null
}
