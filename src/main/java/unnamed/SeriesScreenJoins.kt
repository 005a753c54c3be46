package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/*
 * What the series screen (VideoSeriesFragment) uses beside its player model.
 */

/** A card of the series list (SeriesAdapter's SeriesViewHolder) under the screen's name. */
typealias VideoViewHolder = SeriesViewHolder

/** Shows [message] in a snackbar on [view] (the series screen's offline notice). */
fun Toast2.show(message: String, view: View, anchor: FrameLayout?) = SnackbarHelper.show(message, view, anchor)
