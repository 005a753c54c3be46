/*
 * Replacement span that draws one glyph from a GlyphRasterizer, scaled to the height of the
 * surrounding font. getSize derives scale from the paint's ascent-to-descent span and the glyph's
 * stored height, and it saves the scaled width. draw uses that saved width for an optional
 * background rectangle, then draws two chars from the repository's shared array in the
 * repository's typeface.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

public final class GlyphSpan extends ReplacementSpan {
    /**
     * Allocated on first need and reused on later draws; it is overwritten from the base paint
     * every time it is used.
     */
    public TextPaint cachedPaint;
    public final Paint.FontMetricsInt metrics = new Paint.FontMetricsInt();
    public final GlyphRasterizer rasterizer;
    public float scale = 1.0f;
    /**
     * Scaled glyph width, which stays -1 until getSize runs; draw uses it as the width of the
     * background rectangle.
     */
    public short width = -1;

    public GlyphSpan(GlyphRasterizer rasterizer) {
        Checks.requireNonNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint basePaint) {
        TextPaint textPaint = null;
        boolean spanned = text instanceof Spanned;
        resolve:
        {
            if (spanned) {
                CharacterStyle[] spans = ((Spanned) text).getSpans(start, end, CharacterStyle.class);
                // Other character styles besides this span are applied to a copy of the paint.
                if (spans.length != 0 && (spans.length != 1 || spans[0] != this)) {
                    TextPaint fillPaint = this.cachedPaint;
                    if (fillPaint == null) {
                        fillPaint = new TextPaint();
                        this.cachedPaint = fillPaint;
                    }
                    fillPaint.set(basePaint);
                    // Metric-affecting spans are skipped here, so only drawing styles such as
                    // color change the copied paint.
                    for (CharacterStyle span : spans) {
                        if (!(span instanceof MetricAffectingSpan)) {
                            span.updateDrawState(fillPaint);
                        }
                    }
                    textPaint = fillPaint;
                    break resolve;
                }
            }
            // With no other styles the base paint is used directly, but only when it is a
            // TextPaint. Otherwise textPaint stays null and no background is drawn.
            if (basePaint instanceof TextPaint) {
                textPaint = (TextPaint) basePaint;
            }
        }
        Paint drawPaint = textPaint;
        // A nonzero bgColor fills the full line height across the glyph width. Color and style are
        // restored afterwards because the paint is shared with the rest of the text.
        if (drawPaint != null && textPaint.bgColor != 0) {
            float f2 = width + x;
            int prevColor = drawPaint.getColor();
            Paint.Style style = drawPaint.getStyle();
            drawPaint.setColor(textPaint.bgColor);
            drawPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, f2, bottom, drawPaint);
            drawPaint.setStyle(style);
            drawPaint.setColor(prevColor);
        }
        GlyphRegistry.get().getClass();
        float baseline = y;
        Paint paintForText = drawPaint == null ? basePaint : drawPaint;
        GlyphRasterizer glyphRasterizer = rasterizer;
        GlyphRepository repository = glyphRasterizer.repository;
        Typeface typeface = (Typeface) repository.typeface;
        Typeface typeface2 = paintForText.getTypeface();
        // The typeface is swapped in only for this call and restored after it, so later text drawn
        // with the same paint is unaffected.
        paintForText.setTypeface(typeface);
        // Each glyph occupies two consecutive chars in the shared array, so index 3 draws chars 6
        // and 7.
        int charIndex = glyphRasterizer.index * 2;
        canvas.drawText((char[]) repository.chars, charIndex, 2, x, baseline, paintForText);
        paintForText.setTypeface(typeface2);
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt fontMetricsInt2 = metrics;
        paint.getFontMetricsInt(fontMetricsInt2);
        float abs = Math.abs(fontMetricsInt2.descent - fontMetricsInt2.ascent) * 1.0f;
        GlyphRasterizer glyphRasterizer = this.rasterizer;
        // Metadata slot 14 holds the glyph height, slot 12 its width.
        GlyphMetadata heightTable = glyphRasterizer.metadata();
        int heightOffset = heightTable.offsetOf(14);
        short zero = 0;
        // Example: with ascent -40 and descent 10 the line is 50 pixels, and a stored height of
        // 100 gives scale 0.5.
        this.scale = abs / (heightOffset != 0 ? heightTable.buffer.getShort(heightOffset + heightTable.position) : (short) 0);
        GlyphMetadata heightTable2 = glyphRasterizer.metadata();
        int heightOffset2 = heightTable2.offsetOf(14);
        if (heightOffset2 != 0) {
            heightTable2.buffer.getShort(heightOffset2 + heightTable2.position);
        }
        GlyphMetadata widthTable = glyphRasterizer.metadata();
        int widthOffset = widthTable.offsetOf(12);
        // The stored width times scale is truncated to a short, kept for draw and returned as the
        // advance; a width of 80 at scale 0.5 gives 40.
        short size = this.width = (short) (int) ((widthOffset != 0 ? widthTable.buffer.getShort(widthOffset + widthTable.position) : zero) * this.scale);
        // The paint's own metrics are copied out, so the glyph leaves the line height unchanged.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = fontMetricsInt2.ascent;
            fontMetricsInt.descent = fontMetricsInt2.descent;
            fontMetricsInt.top = fontMetricsInt2.top;
            fontMetricsInt.bottom = fontMetricsInt2.bottom;
        }
        return size;
    }

}
