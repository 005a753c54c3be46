/*
 * Subclasses TypeCapture with WifiManager as its type argument, fixed at declaration.
 */
package unnamed

import android.net.wifi.WifiManager

class WifiManagerProvider : TypeCapture<WifiManager>()
