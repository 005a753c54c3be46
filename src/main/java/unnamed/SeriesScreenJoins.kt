package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/*
 * What the series screen (VideoSeriesFragment) uses beside its player model.
 */

/**
 * The series' positions: the episode the screen opened at and the last one ([maxPosition]); past it,
 * the series has ended. [entries] holds what the screen's switches queue for the series.
 */
class SeriesUtils(@JvmField val seriesId: String, @JvmField val seriesKey: String, @JvmField val initialPosition: Int) {
    @JvmField
    val entries: MutableList<Any?> = ArrayList()

    /** The index of the series' last episode (the series has [initialPosition] episodes). */
    val maxPosition: Int get() = initialPosition - 1
}

/** The list's set-up coroutine (SuspendBlock2's case 1): waits for the model, then shows its episodes. */
class SeriesScrollTask(
    @JvmField val fragment: VideoSeriesFragment,
    @JvmField val recycler: RecyclerView,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            SuspendBlock2(fragment, recycler, null, kind).invoke(scope, continuation)
        }
    }
}

/**
 * Starts the episode of the screen's position as soon as its card is laid out (a switch that is
 * neither a purchase's nor logged).
 */
class AttachListener(@JvmField val fragment: VideoSeriesFragment, @JvmField val recycler: RecyclerView) :
    RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        if (recycler.getChildLayoutPosition(view) == fragment.currentPosition) {
            VideoSeriesFragment.updateSeriesPosition(fragment, 1)
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {}
}

/** A card of the series list (SeriesAdapter's SeriesViewHolder) under the screen's name. */
typealias VideoViewHolder = SeriesViewHolder

/** The end of a series, reached from [source]. */
class SeriesEndEvent(source: String, story: Story, place: String?) : AnalyticsEvent3(false, null, null, null, 127) {
    init {
        params[storyName] = story.getTitle()
        params[this.source] = source
        if (place != null) params[this.place] = place
    }

    override fun eventName(): String = "series end"
}

/** Shows [message] in a snackbar on [view] (the series screen's offline notice). */
fun Toast2.show(message: String, view: View, anchor: FrameLayout?) = SnackbarHelper.show(message, view, anchor)
