package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * The dialog that the series screen (VideoSeriesFragment) offers past a series' last episode, for the
 * series of [utils]. Its content is not in the tree, so showing it fails as lost.
 */
class SeriesFragment(@JvmField val utils: SeriesUtils) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        throw NotImplementedError("lost: the series end dialog")
}
