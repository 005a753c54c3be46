package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf

/** A Bundle of key-value pairs (androidx.core's bundleOf), as SwitchDispatchFunction's case 27 builds the alarm's extras. */
object ValueMaps {
    @JvmStatic
    fun of(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
