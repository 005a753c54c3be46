package unnamed

import android.content.Context

/** Whether the device has a network that reaches the internet (isNetworkAvailable). */
val Context.networkConnected: Boolean get() = isNetworkAvailable(this)
