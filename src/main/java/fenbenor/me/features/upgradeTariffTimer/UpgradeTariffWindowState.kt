/*
 * Serializable upgrade-window timing and exposure state; only windowStart must be supplied, and
 * the other fields have defaults.
 */
package fenbenor.me.features.upgradeTariffTimer

import kotlinx.serialization.Serializable

@Serializable
data class UpgradeTariffWindowState(
    val windowStart: Long,
    val shownAt: Long = 0L,
    val exposureId: String = "",
    val lastReportedExposureId: String? = null,
)
