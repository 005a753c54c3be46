// RecyclerView's scrollbar helpers' types under their shrunk names: lnc is the RecyclerView.State (b its item
// count), o3b the OrientationHelper (e and b a child's decorated start and end, k the start after padding, l the
// total space).
package unnamed

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

typealias lnc = RecyclerView.State
typealias o3b = OrientationHelper

fun RecyclerView.State.b(): Int = itemCount
fun OrientationHelper.e(view: View?): Int = getDecoratedStart(view)
fun OrientationHelper.b(view: View?): Int = getDecoratedEnd(view)
fun OrientationHelper.k(): Int = startAfterPadding
fun OrientationHelper.l(): Int = totalSpace
