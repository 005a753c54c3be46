package unnamed

import android.content.Context
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.entities.Cover
import fenbenor.me.framework.Shelve

/* Names the recommendations' shelves (ShelvesAdapter) call. */

/** A shelf's covers. */
val Shelve.items: List<Cover> get() = covers

/** Whether the screen is wider than 500 dp. */
fun Context.isWiderThan500dp(): Boolean = resources.configuration.screenWidthDp > 500

/** Makes the row stop with a cover in its centre after a scroll (once per list). */
fun RecyclerView.setViewCentered() {
    if (onFlingListener == null) LinearSnapHelper().attachToRecyclerView(this)
}
