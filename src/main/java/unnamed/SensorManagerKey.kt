/*
 * Declares a SensorManager-typed njf subclass that adds no members of its own.
 */
package unnamed

import android.hardware.SensorManager

class SensorManagerKey : njf<SensorManager>()
