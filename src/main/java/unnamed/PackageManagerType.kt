/*
 * Marks the PackageManager type for lookups through TypeMarker.
 */
package unnamed

import android.content.pm.PackageManager

class PackageManagerType : TypeMarker<PackageManager>() {}
