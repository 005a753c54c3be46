/*
 * Holds motion settings read from XML. readAttributes visits each attribute present in the Motion
 * styled array, maps its index to a case number through ATTR_MAP, and stores the value in a field.
 * Where a getter accepts a default, the field's current value is used. copyFrom copies
 * hasAttributes, relativeTo, transitionEasing, pathMotionArc, drawPath, pathRotate and
 * motionStagger, but leaves circleAngle and all quantize settings unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import androidx.constraintlayout.widget.R;

public final class MotionAttributes {
    /**
     * Maps a styleable index to case numbers 1 through 10. An unmapped index yields
     * SparseIntArray's default 0, which matches no case and is ignored.
     */
    public static final SparseIntArray ATTR_MAP;
    public boolean hasAttributes;
    public String transitionEasing;
    public int pathMotionArc;
    public int drawPath;
    public float motionStagger;
    public float pathRotate;
    public int circleAngle;
    public float quantizePhase;
    public int quantizeSteps;
    public String quantizeInterpolatorName;
    public int quantizeInterpolatorType;
    public int quantizeInterpolatorId;
    public int relativeTo;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        ATTR_MAP = sparseIntArray;
        sparseIntArray.append(R.styleable.Motion_motionPathRotate, 1);
        sparseIntArray.append(R.styleable.Motion_pathMotionArc, 2);
        sparseIntArray.append(R.styleable.Motion_transitionEasing, 3);
        sparseIntArray.append(R.styleable.Motion_drawPath, 4);
        sparseIntArray.append(R.styleable.Motion_animateRelativeTo, 5);
        sparseIntArray.append(R.styleable.Motion_animateCircleAngleTo, 6);
        sparseIntArray.append(R.styleable.Motion_motionStagger, 7);
        sparseIntArray.append(R.styleable.Motion_quantizeMotionSteps, 8);
        sparseIntArray.append(R.styleable.Motion_quantizeMotionPhase, 9);
        sparseIntArray.append(R.styleable.Motion_quantizeMotionInterpolator, 10);
    }

    public final void copyFrom(MotionAttributes motionAttributes) {
        this.hasAttributes = motionAttributes.hasAttributes;
        this.relativeTo = motionAttributes.relativeTo;
        this.transitionEasing = motionAttributes.transitionEasing;
        this.pathMotionArc = motionAttributes.pathMotionArc;
        this.drawPath = motionAttributes.drawPath;
        this.pathRotate = motionAttributes.pathRotate;
        this.motionStagger = motionAttributes.motionStagger;
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.Motion);
        // Set before reading, so it is true even when no Motion attribute is present.
        this.hasAttributes = true;
        // Only attributes actually specified in the XML are visited; getIndex turns each position
        // into its styleable index.
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            switch (ATTR_MAP.get(index)) {
                case 1:
                    this.pathRotate = obtainStyledAttributes.getFloat(index, this.pathRotate);
                    break;
                case 2:
                    this.pathMotionArc = obtainStyledAttributes.getInt(index, this.pathMotionArc);
                    break;
                case 3:
                    // TypedValue type 3 is a string, which is stored as written. Anything else is
                    // read as an integer index into Easing.NAMED_EASING, so 0 picks the first
                    // named easing.
                    if (obtainStyledAttributes.peekValue(index).type == 3) {
                        this.transitionEasing = obtainStyledAttributes.getString(index);
                        break;
                    } else {
                        this.transitionEasing = androidx.constraintlayout.core.motion.utils.Easing.NAMED_EASING[obtainStyledAttributes.getInteger(index, 0)];
                        break;
                    }
                case 4:
                    // Unlike the neighbouring cases, the fallback here is 0 rather than the
                    // field's current value.
                    this.drawPath = obtainStyledAttributes.getInt(index, 0);
                    break;
                case 5:
                    // ConstraintSetParser.lookupId resolves the id and receives the current
                    // relativeTo as its fallback.
                    this.relativeTo = ConstraintSetParser.lookupId(obtainStyledAttributes, index, this.relativeTo);
                    break;
                case 6:
                    this.circleAngle = obtainStyledAttributes.getInteger(index, this.circleAngle);
                    break;
                case 7:
                    this.motionStagger = obtainStyledAttributes.getFloat(index, this.motionStagger);
                    break;
                case 8:
                    this.quantizeSteps = obtainStyledAttributes.getInteger(index, this.quantizeSteps);
                    break;
                case 9:
                    this.quantizePhase = obtainStyledAttributes.getFloat(index, this.quantizePhase);
                    break;
                case 10:
                    // Type 1 is a resource reference. It always overwrites quantizeInterpolatorId,
                    // but sets the type to -2 only when the id is not -1.
                    int i2 = obtainStyledAttributes.peekValue(index).type;
                    if (i2 == 1) {
                        int resourceId = obtainStyledAttributes.getResourceId(index, -1);
                        this.quantizeInterpolatorId = resourceId;
                        if (resourceId != -1) {
                            this.quantizeInterpolatorType = -2;
                            break;
                        } else {
                            break;
                        }
                    } else if (i2 == 3) {
                        String string = obtainStyledAttributes.getString(index);
                        this.quantizeInterpolatorName = string;
                        // A string with "/" after its first character, such as "@anim/linear", is
                        // resolved as a resource id with type -2. Any other string is kept as a
                        // name with type -1.
                        if (string.indexOf("/") > 0) {
                            this.quantizeInterpolatorId = obtainStyledAttributes.getResourceId(index, -1);
                            this.quantizeInterpolatorType = -2;
                            break;
                        } else {
                            this.quantizeInterpolatorType = -1;
                            break;
                        }
                    } else {
                        // Any other value type is read as an integer type code, with
                        // quantizeInterpolatorId as the fallback.
                        this.quantizeInterpolatorType = obtainStyledAttributes.getInteger(index, this.quantizeInterpolatorId);
                        break;
                    }
            }
        }
        // Returns the array to the system; it must not be read after this.
        obtainStyledAttributes.recycle();
    }
}
