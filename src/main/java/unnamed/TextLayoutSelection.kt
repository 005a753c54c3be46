/*
 * Computes page-sized cursor moves over laid-out text and returns a range from getRange, or null.
 * Both travel methods take the node's height and jump that far below or above the current line in
 * layoutResult's text layout. They then turn the target line into a boundary with
 * resolveLineIndex. layoutResult and node must be assigned before either travel method runs.
 */
package unnamed

class TextLayoutSelection(manager: Int) : PaymentViewModel2(manager) {

    companion object{
        var instance:TextLayoutSelection?=null
        val ltr=TextDirection.Ltr
        val  rtl=TextDirection.Rtl
    }
    /**
     * Looks up the paragraph direction at the line start of textOffset. If it differs from
     * direction, it returns that start; otherwise it returns the line end minus one.
     */
    fun resolveLineIndex(textOffset: Int, direction: TextDirection): Int {
        val line = layoutResult.getLineStart(textOffset)
        val lineDirection = layoutResult.getParagraphDirection(line)
       return if (direction != lineDirection) {
          layoutResult.getLineStart(textOffset)
        } else {
            layoutResult.getLineEnd(textOffset) - 1
        }
    }


    override  fun travelToNextPosition(offset: Int): IntArray? {
        return if (getText().isNotEmpty()) {
            if (offset >= getText().length) {
                null
            }
            else {
                // An IllegalStateException from getBounds makes the whole method return null, not
                // just this block.
                val startBounds = try {
                    val startBoundsON= node.getBounds()
                    Math.round(startBoundsON.bottom-startBoundsON.top)
                }
                catch (e: IllegalStateException) {
                    return null
                }
                val current = offset.coerceAtLeast(0)
                val cursorPositionStartY = layoutResult.textLayout.getLineForOffset(current)
                // The target is one node height below the current line's top; for example, a top
                // of 100 and a height of 300 give 400.
                val waypoint = layoutResult.textLayout.getLineTop(cursorPositionStartY) + startBounds

                val limitY = layoutResult.textLayout.getLineTop(layoutResult.textLayout.lineCount - 1)

                // At or past the last line's top, lineCount is used, so y - 1 below picks the last
                // line.
                val y = if (waypoint < limitY) {
                    layoutResult.textLayout.getLineForVerticalPosition(waypoint)
                } else {
                    layoutResult.textLayout.lineCount
                }

                // The range runs from the clamped offset to one past the boundary resolved for
                // line y - 1.
                getRange(current, resolveLineIndex(y - 1, ltr)  + 1)
            }
        } else {
            null
        }
    }

    override fun travelToPreviousPosition(offset: Int): IntArray? {
        return if (getText().isNotEmpty()) {
            if (offset <= 0) {
                null
            } else {
                val startBounds = try {
                    val  startBoundsON= node.getBounds()
                    Math.round(startBoundsON.bottom-startBoundsON.top)

                } catch (e: IllegalStateException) {
                    return null
                }

                // Offsets beyond the text are clamped to its length.
                val charLimit :Int = if (getText().length <= offset) {
                    getText().length
                } else {
                    offset
                }

                val cursorPositionStartY = layoutResult.textLayout.getLineForOffset(charLimit)
                val waypoint = layoutResult.textLayout.getLineTop(cursorPositionStartY) - startBounds

                val y = if (waypoint > 0.0f) {
                    layoutResult.textLayout.getLineForVerticalPosition(waypoint)
                } else {
                    0
                }

                // At the end of the text, a jump that landed above the current line is moved one
                // line down.
                val lineIndex = if (charLimit == getText().length && y < cursorPositionStartY) {
                    y + 1
                } else {
                    y
                }

                getRange(resolveLineIndex(lineIndex, rtl), charLimit)
            }
        } else {
            null
        }
    }

    /**
     * Reading either property before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var layoutResult: LayoutResult
    lateinit var node: TextNode
}
