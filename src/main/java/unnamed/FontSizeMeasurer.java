/*
 * Computes height constraints for text that must show at least a given number of lines. The text
 * style is resolved once in the constructor. On the first measure call, two samples are measured
 * to cache a base height and a per-line step in base and slope, and later calls reuse them. NaN in
 * either field marks the cache as empty.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class FontSizeMeasurer {
    public static FontSizeMeasurer cachedInstance;
    public final Density density;
    public final androidx.compose.ui.text.font.FontFamily.Resolver fontFamilyResolver;
    public final LayoutDirection layoutDirection;
    public final androidx.compose.ui.text.TextStyle measuredTextStyle;
    public final androidx.compose.ui.text.TextStyle textStyle;
    /**
     * Height of the first sample measurement; NaN until measure fills it.
     */
    public float base;
    /**
     * Height difference between the second and first sample measurements; NaN until measure fills
     * it.
     */
    public float slope;

    public FontSizeMeasurer(LayoutDirection layoutDirection, androidx.compose.ui.text.TextStyle textStyle, Density density, androidx.compose.ui.text.font.FontFamily.Resolver fontFamilyResolver) {
        this.layoutDirection = layoutDirection;
        this.textStyle = textStyle;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        this.measuredTextStyle = TextStyleDefaults.resolve(textStyle, layoutDirection);
        this.slope = Float.NaN;
        this.base = Float.NaN;
    }

    public final long measure(int minLines, long constraints) {
        int height;
        float firstLineHeight = this.base;
        float lineHeightStep = this.slope;
        if (Float.isNaN(firstLineHeight) || Float.isNaN(lineHeightStep)) {
            // Measure one and two sample lines once to derive the height per extra line.
            String sample = MeasureSamples.first;
            long unbounded = ConstraintsFactory.createDefault(0, 0, 0, 0, 15);
            androidx.compose.ui.text.TextStyle itemProvider = this.measuredTextStyle;
            Density densityInfo = this.density;
            firstLineHeight = CoroutineExceptions.measure(sample, itemProvider, unbounded, densityInfo, this.fontFamilyResolver, null, 1, 96).getHeight();
            lineHeightStep = CoroutineExceptions.measure(MeasureSamples.second, itemProvider, ConstraintsFactory.createDefault(0, 0, 0, 0, 15), densityInfo, this.fontFamilyResolver, null, 2, 96).getHeight() - firstLineHeight;
            this.base = firstLineHeight;
            this.slope = lineHeightStep;
        }
        // One line keeps the incoming minimum height, so the returned constraints match the input.
        if (minLines == 1) {
            height = ConstraintsReader.minHeight(constraints);
        } else {
            // Example: base 20 and slope 18 with minLines 3 give round(18 * 2 + 20) = 56, which is
            // then clamped into 0..maxHeight, so a maxHeight of 50 yields 50; minLines below 1
            // also lands here and the lower clamp stops a negative result.
            height = Math.round((lineHeightStep * (minLines - 1)) + firstLineHeight);
            if (height < 0) {
                height = 0;
            }
            int maxHeight = ConstraintsReader.maxHeight(constraints);
            if (height > maxHeight) {
                height = maxHeight;
            }
        }
        // Widths and maximum height pass through unchanged; only the height argument differs from
        // the incoming constraints.
        return ConstraintsFactory.of(ConstraintsReader.minWidth(constraints), ConstraintsReader.maxWidth(constraints), height, ConstraintsReader.maxHeight(constraints));
    }
}
