package unnamed

import android.os.Build
import java.util.Locale

// Non-null only when running under Robolectric
val robolectricMarker: RobolectricMarker? =
    Build.FINGERPRINT?.lowercase(Locale.ROOT)?.let {
        // The fingerprint is lowercased first, so any casing of the marker matches.
        if (it == "robolectric") RobolectricMarker() else null
    }
