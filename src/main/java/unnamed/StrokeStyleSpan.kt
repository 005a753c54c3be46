/*
 * Switches a span's text paint between filled and stroked glyph drawing according to a
 * StrokeStyle. As UpdateAppearance it changes only how glyphs are drawn, not their metrics. A null
 * paint is left untouched.
 */
package unnamed

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class StrokeStyleSpan(val style: StrokeStyle) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(textPaint: TextPaint?) {
        if (textPaint != null) {
            when (style) {
                FillStyle -> {
                    textPaint.style = Paint.Style.FILL
                }
                is StrokeParams -> {
                    textPaint.style = Paint.Style.STROKE
                    textPaint.strokeWidth = style.width
                    textPaint.strokeMiter = style.miter
                    // Join and cap arrive as integer codes 0–2. Any other value falls back to
                    // MITER and BUTT.
                    textPaint.strokeJoin = when (style.join) {
                        0 -> Paint.Join.MITER
                        1 -> Paint.Join.ROUND
                        2 -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    textPaint.strokeCap = when (style.cap) {
                        0 -> Paint.Cap.BUTT
                        1 -> Paint.Cap.ROUND
                        2 -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    // Clears any path effect already on the shared paint, so strokes draw solid.
                    textPaint.pathEffect = null
                }
            }
        }
    }
}
