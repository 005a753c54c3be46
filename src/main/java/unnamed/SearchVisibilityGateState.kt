/*
 * The gate is open only when the lifecycle is started, the surface is visible, the window is
 * attached, the app is in the foreground, and no overlays are visible.
 */
package unnamed

internal data class SearchVisibilityGateState(
    val lifecycleStarted: Boolean,
    val surfaceVisible: Boolean,
    val windowAttached: Boolean,
    val appForeground: Boolean,
    val visibleOverlays: Set<Any>,
) {
    val isGateOpen: Boolean
        get() = lifecycleStarted &&
            surfaceVisible &&
            windowAttached &&
            appForeground &&
            visibleOverlays.isEmpty()
}
