// Plain stand-in for the DraraTix ad SDK's ad progress states, as its video player activity reports them.
package com.draratix.android.sdk.analytics

enum class AdProgressState {
    /** The ad is on screen and playing (again). */
    INPROGRESS,

    /** The ad's screen went to the background. */
    BACKGROUNDED,
}
