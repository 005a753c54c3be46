/*
 * Draw node that turns a list of path nodes into a path, optionally cuts out a trimmed part of it,
 * and draws that part with a fill brush and then a stroke brush. needsRebuild, stateChanged and
 * strokeDirty are public flags. Draw clears the first two after either rebuilding the source path
 * or redoing only the trim. The stroke style is rebuilt when strokeDirty is set or no style exists
 * yet. The source path, the trimmed render path and the wrap-around scratch path are kept and
 * reused across draws.
 */
package unnamed

import android.graphics.Path

class TrimmedPathPainter : DrawNode() {
    var path: List<*> = PathDefaults.emptyNodes
    var fill: androidx.compose.ui.graphics.Brush? = null
    var fillAlpha: Float = 1.0f
    var strokeAlpha: Float = 1.0f
    var trimStart: Float = 0f
    var trimEnd: Float = 1.0f
    var trimOffset: Float = 0f
    var stroke: androidx.compose.ui.graphics.Brush? = null
    var strokeWidth: Float = 0f
    var strokeCap: Int = 0
    var strokeJoin: Int = 0
    var strokeMiterLimit: Float = 4.0f

    var needsRebuild = true
    var strokeDirty = true
    var stateChanged = false

    val sourcePath: ScreenState2 = PathFactory.create()

    var trimmedPathCache: ScreenState2? = null
    var strokeStyle: androidx.compose.ui.graphics.drawscope.Stroke? = null

    /**
     * Path that is rendered in the draw phase: either the whole
     * source path or, for trimmed paths, a part of it.
     */
    var renderPath: ScreenState2 = sourcePath
    val pathMeasureLazy: Lazy<PathMeasurer> =
        LazyFactory.create(LazyMode.NONE, ComposeNode.pathMeasurerFactory)

    override fun draw(scope: PainterHelper) {
        if (needsRebuild) {
            PathNodes.toPath(path, sourcePath)
            updateTrimmedPath()
        } else if (stateChanged) {
            updateTrimmedPath()
        }

        // Clearing both flags means later draws skip all path work until one of them is set again.
        needsRebuild = false
        stateChanged = false

        fill?.let { fillBrush ->
            PainterHelper.drawPath(
                scope, renderPath,
                fillBrush, fillAlpha, null, 56
            )
        }

        stroke?.let { strokeBrush ->
            if (strokeDirty || strokeStyle == null) {
                strokeStyle = StrokeStyle(
                    strokeCap,
                    strokeJoin,
                    strokeWidth,
                    strokeMiterLimit,
                    16
                )
                strokeDirty = false
            }
            PainterHelper.drawPath(
                scope, renderPath, strokeBrush,
                strokeAlpha, strokeStyle, 48
            )
        }
    }

    fun updateTrimmedPath() {
        val start = this.trimStart
        val end = this.trimEnd
        val path = this.sourcePath

        // The untrimmed range draws the source path directly, with no copy.
        if (start == 0f && end == 1f) {
            renderPath = path
            return
        }

        // The first trim allocates a separate render path; later trims rewind it instead, keeping
        // an even-odd fill type and otherwise falling back to winding.
        if (renderPath == path) {
            renderPath = PathFactory.create()
        } else {
            val keepEvenOddFillType = renderPath.androidPath.fillType == Path.FillType.EVEN_ODD
            renderPath.androidPath.rewind()
            renderPath.androidPath.fillType =
                if (keepEvenOddFillType) Path.FillType.EVEN_ODD else Path.FillType.WINDING
        }

        pathMeasureLazy.run {
            value.measure.setPath(path.androidPath, false)

            val length = value.measure.length

            val offset = trimOffset
            // Start and end are shifted by trimOffset, wrapped into 0..1 and scaled to the length:
            // with length 100, start 0.2, end 0.8 and offset 0.3 this gives 50 and 10, so the wrap
            // branch draws 50 to 100 and then 0 to 10.
            val trimStart = (start + offset) % 1.0f * length
            val trimEnd = (end + offset) % 1.0f * length

            if (trimStart > trimEnd) {
                // The trimmed part wraps around the end of the path.
                val trimmedPath = trimmedPathCache
                val trimPath = trimmedPath ?: run {
                    PathFactory.create().also { trimmedPathCache = it }
                }
                // The scratch path is reset before each segment so that each append adds only that
                // one piece.
                trimPath.reset()
                value.segment(trimStart, length, trimPath)
                ScreenState2.append(renderPath, trimPath)
                trimPath.reset()
                value.segment(0f, trimEnd, trimPath)
                ScreenState2.append(renderPath, trimPath)
            } else {
                // Otherwise the single segment is written straight into renderPath.
                value.segment(trimStart, trimEnd, renderPath)
            }
        }
    }

    override fun toString(): String {
        return sourcePath.toString()
    }

}
