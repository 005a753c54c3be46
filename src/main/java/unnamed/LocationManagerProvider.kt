/*
 * Subclass of AbstractTask parameterized with the platform LocationManager, adding no members.
 */
package unnamed

import android.location.LocationManager

public class LocationManagerProvider : AbstractTask<LocationManager>()
