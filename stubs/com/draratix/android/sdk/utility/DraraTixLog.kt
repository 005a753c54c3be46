// Plain stand-in for the DraraTix ad SDK's logger, called from its video player activity: messages only go to the log.
package com.draratix.android.sdk.utility

import android.util.Log

object DraraTixLog {
    private const val TAG = "DraraTix"

    fun d(message: String) {
        Log.d(TAG, message)
    }
}
