package unnamed

import android.view.View
import android.view.ViewGroup

/*
 * CommonUtils' names: the DI owner whose container it adds, a view group's children, media3's format builder and
 * track output (emitWrapped hands a track the built format), and the unsupported-closeable failure.
 */

typealias DiOwner = org.kodein.di.DIAware

typealias MediaInput = androidx.media3.common.Format.Builder

typealias MediaEventSink = androidx.media3.extractor.TrackOutput

/** A view group's children in order, read as they stand when iterated. */
class ViewGroupChildren(private val group: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> = object : Iterator<View> {
        private var index = 0
        override fun hasNext(): Boolean = index < group.childCount
        override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }
}

object ErrorReporter3 {
    /** A value that none of closeQuietly's kinds can close. */
    fun reportUnsupported(): Nothing = throw IllegalArgumentException()
}
