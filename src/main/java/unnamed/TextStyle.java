/*
 * Style properties for one text element, where each unset value has a sentinel: -1 for int flags,
 * Float.MAX_VALUE for floats, null for objects, and a false has-flag for the two colors. inherit
 * fills unset values from a parent and leaves everything already set as it is.
 */
package unnamed;

import android.text.Layout;

public final class TextStyle {
    public int backgroundColor;
    public String backgroundImage;
    public boolean hasBackgroundColor;
    public boolean hasFontColor;
    public String tagName;
    public String fontFamily = null;
    public int bold = -1;
    public int italic = -1;
    public int underline = -1;
    public int lineThrough = -1;
    public int fontSizeUnit = -1;
    public int textAlign = -1;
    public int rubyType = -1;
    public Layout.Alignment textAlignment = null;
    public Layout.Alignment multiRowAlign = null;
    public int rubyPosition = -1;
    public String rubyText = null;
    public float fontSize = Float.MAX_VALUE;
    public RubyStyle ruby = null;
    public int fontColor = 0;
    public float shearPercentage = Float.MAX_VALUE;

    // Copies every property that is still unset here from the given parent style.
    public final void inherit(TextStyle textStyle) {
        if (textStyle == null) {
            return;
        }
        // A color is taken only when the parent marks it as set, so the parent's default 0 never
        // counts as a color.
        if (!this.hasFontColor && textStyle.hasFontColor) {
            this.hasFontColor = true;
            this.fontColor = textStyle.fontColor;
        }
        if (this.underline == -1) {
            this.underline = textStyle.underline;
        }
        if (this.lineThrough == -1) {
            this.lineThrough = textStyle.lineThrough;
        }
        if (this.fontFamily == null) {
            String str = textStyle.fontFamily;
            if (str != null) {
                this.fontFamily = str;
            }
        }
        if (this.bold == -1) {
            this.bold = textStyle.bold;
        }
        if (this.italic == -1) {
            this.italic = textStyle.italic;
        }
        if (this.rubyType == -1) {
            this.rubyType = textStyle.rubyType;
        }
        if (this.textAlignment == null) {
            Layout.Alignment alignment = textStyle.textAlignment;
            if (alignment != null) {
                this.textAlignment = alignment;
            }
        }
        if (this.multiRowAlign == null) {
            Layout.Alignment alignment2 = textStyle.multiRowAlign;
            if (alignment2 != null) {
                this.multiRowAlign = alignment2;
            }
        }
        if (this.rubyPosition == -1) {
            this.rubyPosition = textStyle.rubyPosition;
        }
        // fontSize travels with fontSizeUnit: when the unit is unset both are copied, even if
        // fontSize was set here. Example: unit -1 and size 12 here, with parent unit 1 and size
        // 16, gives unit 1 and size 16.
        if (this.fontSizeUnit == -1) {
            this.fontSizeUnit = textStyle.fontSizeUnit;
            this.fontSize = textStyle.fontSize;
        }
        if (this.ruby == null) {
            this.ruby = textStyle.ruby;
        }
        // Float.MAX_VALUE marks shear as unset, so any other value here, 0 included, is kept.
        if (this.shearPercentage == Float.MAX_VALUE) {
            this.shearPercentage = textStyle.shearPercentage;
        }
        if (this.backgroundImage == null) {
            this.backgroundImage = textStyle.backgroundImage;
        }
        if (this.tagName == null) {
            this.tagName = textStyle.tagName;
        }
        if (!this.hasBackgroundColor && textStyle.hasBackgroundColor) {
            this.hasBackgroundColor = true;
            this.backgroundColor = textStyle.backgroundColor;
        }
        // Copying a -1 would change nothing, so the extra parent check only skips a no-op.
        if (this.textAlign == -1 && textStyle.textAlign != -1) {
            this.textAlign = textStyle.textAlign;
        }
    }
}
