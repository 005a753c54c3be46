/*
 * Declares a concrete AbstractTask subclass typed with WifiManager, adding no members.
 */
package unnamed

import android.net.wifi.WifiManager

class WifiManagerToken : AbstractTask<WifiManager>()
