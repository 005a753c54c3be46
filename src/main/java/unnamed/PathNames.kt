// The names of the vector path node (TrimmedPathPainter, compose-ui's PathComponent copy).
package unnamed

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.PathNode

/** Compose's graphics path, as the vector path node keeps its source, trimmed and render paths. */
typealias ScreenState2 = Path

/** The platform path under a Compose path. */
val Path.androidPath: android.graphics.Path get() = asAndroidPath()

/** Adds [path] to [target] (Path.addPath at no offset). */
fun Path.Companion.append(target: Path, path: Path) = target.addPath(path)

/** The vector path's defaults: a path of no nodes (compose-ui's EmptyPath). */
object PathDefaults {
    @JvmField val emptyNodes: List<PathNode> = EmptyPath
}

/**
 * The path node's stroke (Compose's Stroke), from raw cap (0 butt, 1 round, 2 square) and join (0 miter, 1 round,
 * 2 bevel) values; [mask] is the default-argument mask of the call (16: no path effect).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun StrokeStyle(cap: Int, join: Int, width: Float, miterLimit: Float, mask: Int): Stroke = Stroke(
    width = width,
    miter = miterLimit,
    cap = when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt },
    join = when (join) { 1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
)

/** A Compose path measure read with platform paths, as the path node measures its source path. */
class PlatformPathMeasure(private val measure: PathMeasure) {
    fun setPath(path: android.graphics.Path, forceClosed: Boolean) = measure.setPath(path.asComposePath(), forceClosed)

    val length: Float get() = measure.length
}

/** The platform face of a Compose path measure. */
val PathMeasure.measure: PlatformPathMeasure get() = PlatformPathMeasure(this)

/** Writes the segment from [start] to [stop] of the measured path into [destination], starting with a move. */
fun PathMeasure.segment(start: Float, stop: Float, destination: Path): Boolean = getSegment(start, stop, destination, true)
