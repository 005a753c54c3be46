package unnamed

import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffWindowState

/**
 * UpgradeTariffTimer's upgrade window for a subscription that ends at [expiresAt]: [loadState]
 * reads the window state stored for the user, [onChange] is told when the window's state changed.
 * A window lasts one day (its id is its deadline less 86400000 ms, as the exposure record computes
 * it). When a new window starts is not in the code: without a stored window the window stays
 * closed, so the timer is off.
 */
class WindowCompanion(
    val expiresAt: Long,
    private val loadState: () -> Any?,
    val onChange: () -> Any?,
    val clock: () -> Long = ClockFunction.INSTANCE,
) {
    /** The window state stored for the user, or null when none is stored. */
    val savedState: UpgradeTariffWindowState?
        get() = loadState() as UpgradeTariffWindowState?

    /** The stored window's id (its start), or null when there is none. */
    fun windowId(): String? = savedState?.windowStart?.toString()

    fun info(): UpgradeWindowInfo {
        val now = clock()
        val state = savedState
            ?: return UpgradeWindowInfo(0L, false, expiresAt, expiresAt)
        val start = state.windowStart
        val end = start + WINDOW_LENGTH_MS
        val active = now in start until end
        val next = when {
            now < start -> start
            active -> end
            else -> expiresAt
        }
        return UpgradeWindowInfo(start, active, end, next)
    }

    companion object {
        /** One day: a window's deadline is its id plus this. */
        const val WINDOW_LENGTH_MS = 86400000L
    }
}
