// Plain stand-in for the DraraTix ad SDK's holder of the current ad's state, read by its video player activity.
// No ad SDK runs here and no ad is ever shown, so nothing puts a state into it: `current` stays null.
package adstate

/** The state of the ad the SDK is showing. */
interface AdState

object AdStateHolder {
    @Volatile
    var current: AdState? = null
}
