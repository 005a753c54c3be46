/*
 * Holds StaticLayout settings with defaults: full text, normal alignment, unlimited lines, no
 * extra spacing, normal hyphenation and padding included. build turns them into a StaticLayout.
 * build also writes back text, end and alignment, so a later build sees the adjusted values.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

public final class StaticLayoutBuilder {
    public final int width;
    public final TextPaint paint;
    public boolean rtl;
    /**
     * When set, build copies the break strategy from the TextInputLayout that this callback wraps.
     */
    public CoroutineInterface host;
    public CharSequence text;
    public int end;
    public int maxLines;
    public Layout.Alignment alignment;
    public float spacingAdd;
    public float spacingMult;
    public int hyphenationFrequency;
    public boolean includePad;
    public TextUtils.TruncateAt ellipsize;

    public StaticLayoutBuilder(CharSequence charSequence, TextPaint textPaint, int i) {
        this.text = charSequence;
        this.paint = textPaint;
        this.width = i;
        this.end = charSequence.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.spacingAdd = 0.0f;
        this.spacingMult = 1.0f;
        this.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() {
        if (this.text == null) {
            this.text = "";
        }
        // A negative width is clamped to 0.
        int max = Math.max(0, this.width);
        CharSequence charSequence = this.text;
        // Single-line text is ellipsized to the width before layout.
        if (this.maxLines == 1) {
            charSequence = TextUtils.ellipsize(charSequence, this.paint, max, this.ellipsize);
        }
        // Keeps end within the possibly shortened text. For example, 40 characters ellipsized to
        // 12 turn an end of 40 into 12.
        this.end = Math.min(charSequence.length(), this.end);
        // Single-line right-to-left text is aligned opposite.
        if (this.rtl && this.maxLines == 1) {
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        TextPaint textPaint = this.paint;
        StaticLayout.Builder staticLayoutBuilderObtain = StaticLayout.Builder.obtain(charSequence, 0, this.end, textPaint, max);
        staticLayoutBuilderObtain.setAlignment(this.alignment);
        staticLayoutBuilderObtain.setIncludePad(this.includePad);
        TextDirectionHeuristic textDirectionHeuristic = TextDirectionHeuristics.LTR;
        staticLayoutBuilderObtain.setTextDirection(this.rtl ? TextDirectionHeuristics.RTL : textDirectionHeuristic);
        TextUtils.TruncateAt truncateAt = this.ellipsize;
        if (truncateAt != null) {
            staticLayoutBuilderObtain.setEllipsize(truncateAt);
        }
        staticLayoutBuilderObtain.setMaxLines(this.maxLines);
        float f = this.spacingAdd;
        // Spacing is set only when it differs from the default of add 0 and multiplier 1.
        if (f != 0.0f || this.spacingMult != 1.0f) {
            staticLayoutBuilderObtain.setLineSpacing(f, this.spacingMult);
        }
        // Hyphenation is applied only to multi-line layouts.
        if (this.maxLines > 1) {
            staticLayoutBuilderObtain.setHyphenationFrequency(this.hyphenationFrequency);
        }
        CoroutineInterface coroutineInterface = this.host;
        if (coroutineInterface != null) {
            TextInputLayout textInputLayout = (TextInputLayout) ((MultiCallback) coroutineInterface).target;
            int unused = TextInputLayout.E0;
            staticLayoutBuilderObtain.setBreakStrategy(textInputLayout.v.getBreakStrategy());
        }
        return staticLayoutBuilderObtain.build();
    }
}
