package unnamed

import android.os.Bundle

/** A Bundle of the given key-value pairs: androidx.core's bundleOf under the name the payment SDK's callers use. */
object BundleUtils {
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
