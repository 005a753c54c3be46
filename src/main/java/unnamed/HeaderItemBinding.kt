package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** The header list's row binding (SeriesAdapter mode 1, another version's list that nothing builds); its layout is lost. */
class HeaderItemBinding(@JvmField val root: View) {
    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): HeaderItemBinding =
            throw NotImplementedError("lost: the header list's item layout")
    }
}
