/*
 * Subclasses TypeToken with CarrierConfigManager as its type argument, adding no members.
 */
package unnamed

import android.telephony.CarrierConfigManager

class CarrierConfigManagerKey : TypeToken<CarrierConfigManager>()
