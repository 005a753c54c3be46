/*
 * Holds alpha, visibility, visibility mode and motion progress for a view, filled from the
 * PropertySet styleable attributes given in XML.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.R;

public final class ViewStateAttributes {
    public boolean hasAttributes;
    public float alpha;
    public int visibility;
    public int visibilityMode;
    public float motionProgress;

    /**
     * Only attributes present in attrs change, each keeping its current field value as the
     * default; hasAttributes becomes true even when none are present.
     */
    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PropertySet);
        this.hasAttributes = true;
        int N = a.getIndexCount();

        for(int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.PropertySet_android_alpha) {
                this.alpha = a.getFloat(attr, this.alpha);
            } else if (attr == R.styleable.PropertySet_android_visibility) {
                this.visibility = a.getInt(attr, this.visibility);
                // The raw XML value is an index into VISIBILITY_FLAGS, so it must lie within that
                // table.
                this.visibility = ConstraintValues.VISIBILITY_FLAGS[this.visibility];
            } else if (attr == R.styleable.PropertySet_visibilityMode) {
                this.visibilityMode = a.getInt(attr, this.visibilityMode);
            } else if (attr == R.styleable.PropertySet_motionProgress) {
                this.motionProgress = a.getFloat(attr, this.motionProgress);
            }
        }

        // The TypedArray goes back to the system pool here and must not be used afterwards.
        a.recycle();
    }
}
