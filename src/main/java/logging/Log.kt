package logging

/** Android's log, under the name the ad providers import from this package. */
typealias Log = android.util.Log
