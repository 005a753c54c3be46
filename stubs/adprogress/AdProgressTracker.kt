// Plain stand-in for the DraraTix ad SDK's ad progress tracker: a reported state only goes to the log, nothing is sent.
package adprogress

import com.draratix.android.sdk.analytics.AdProgressState
import com.draratix.android.sdk.utility.DraraTixLog

/** Receives the progress of the ad being shown. */
interface AdProgressTracker

class DefaultAdProgressTracker : AdProgressTracker {
    fun sendProgressState(state: AdProgressState) {
        DraraTixLog.d("ad progress: $state (not sent, no ad SDK)")
    }
}
