/*
 * Collects typed attribute overrides as key/value pairs and later copies them onto a
 * ConstraintSpec. Four groups of parallel arrays hold int, float, String and boolean entries, each
 * group with its own count. The add methods append to one group, and applyTo replays the groups in
 * the order ints, floats, strings, booleans. Each value is written into a field of the spec's
 * layout, propertySet, transform or motion part, or into its viewId. A key number can mean
 * different fields in different groups, so an entry is only ever read by the group it was added
 * to. The arrays are public, and the caller must allocate them before any add.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;

public final class ConstraintAttributeList {
    /**
     * Number of used slots in floatKeys and floatValues. Entry n is key floatKeys[n] with value
     * floatValues[n], and slots past the count are spare capacity.
     */
    public int floatCount;
    public int[] floatKeys;
    public float[] floatValues;
    /**
     * Same layout as the floats; the string and boolean groups below follow it too. Keys and
     * values within a group must stay the same length.
     */
    public int intCount;
    public int[] intKeys;
    public int[] intValues;
    public int stringCount;
    public int[] stringKeys;
    public String[] stringValues;
    public int boolCount;
    public int[] boolKeys;
    public boolean[] boolValues;

    /**
     * Entries are applied in insertion order within each group, so a later entry with the same key
     * overwrites an earlier one. Unknown keys log a warning and are skipped without stopping the
     * loop. Key 87 is silently ignored in all four groups.
     */
    public final void applyTo(ConstraintSpec constraintWidget) {
        LayoutSpec layout;
        // Index for the boolean pass at the end of the method.
        int i = 0;
        // Integer keys cover margins, gone margins, sizes, guides, chain styles, circle and
        // barrier settings, visibility, viewId and several motion fields.
        for (int index = 0; index < this.intCount; index++) {
            int key = this.intKeys[index];
            int value = this.intValues[index];
            switch (key) {
                case 2:
                    constraintWidget.layout.bottomMargin = value;
                    break;
                case 6:
                    constraintWidget.layout.editorAbsoluteX = value;
                    break;
                case 7:
                    constraintWidget.layout.editorAbsoluteY = value;
                    break;
                case 8:
                    constraintWidget.layout.endMargin = value;
                    break;
                case 11:
                    constraintWidget.layout.goneBottomMargin = value;
                    break;
                case 12:
                    constraintWidget.layout.goneEndMargin = value;
                    break;
                case 13:
                    constraintWidget.layout.goneLeftMargin = value;
                    break;
                case 14:
                    constraintWidget.layout.goneRightMargin = value;
                    break;
                case 15:
                    constraintWidget.layout.goneStartMargin = value;
                    break;
                case 16:
                    constraintWidget.layout.goneTopMargin = value;
                    break;
                case 17:
                    constraintWidget.layout.guideBegin = value;
                    break;
                case 18:
                    constraintWidget.layout.guideEnd = value;
                    break;
                case 21:
                    constraintWidget.layout.height = value;
                    break;
                case 22:
                    constraintWidget.propertySet.visibility = value;
                    break;
                case 23:
                    constraintWidget.layout.width = value;
                    break;
                case 24:
                    constraintWidget.layout.leftMargin = value;
                    break;
                case 27:
                    constraintWidget.layout.orientation = value;
                    break;
                case 28:
                    constraintWidget.layout.rightMargin = value;
                    break;
                case 31:
                    constraintWidget.layout.startMargin = value;
                    break;
                case 34:
                    constraintWidget.layout.topMargin = value;
                    break;
                case 38:
                    constraintWidget.viewId = value;
                    break;
                case 41:
                    constraintWidget.layout.horizontalChainStyle = value;
                    break;
                case 42:
                    constraintWidget.layout.verticalChainStyle = value;
                    break;
                case 61:
                    constraintWidget.layout.circleConstraint = value;
                    break;
                case 62:
                    constraintWidget.layout.circleRadius = value;
                    break;
                case 64:
                    constraintWidget.motion.animateRelativeTo = value;
                    break;
                case 66:
                    constraintWidget.motion.drawPath = value;
                    break;
                case 72:
                    constraintWidget.layout.barrierDirection = value;
                    break;
                case 73:
                    constraintWidget.layout.barrierMargin = value;
                    break;
                case 76:
                    constraintWidget.motion.pathMotionArc = value;
                    break;
                case 78:
                    constraintWidget.propertySet.visibilityMode = value;
                    break;
                case 82:
                    constraintWidget.motion.animateCircleAngleTo = value;
                    break;
                case 83:
                    constraintWidget.transform.transformPivotTarget = value;
                    break;
                case 84:
                    constraintWidget.motion.quantizeMotionSteps = value;
                    break;
                case 87:
                    // Accepted but has no effect, so it neither changes the spec nor logs a
                    // warning.
                    break;
                case 88:
                    constraintWidget.motion.quantizeInterpolatorType = value;
                    break;
                case 89:
                    constraintWidget.motion.quantizeInterpolatorId = value;
                    break;
                case 93:
                    constraintWidget.layout.baselineMargin = value;
                    break;
                case 94:
                    constraintWidget.layout.goneBaselineMargin = value;
                    break;
                case 97:
                    constraintWidget.layout.wrapBehavior = value;
                    break;
                default:
                    // Keys 54 to 59 set the default, maximum and minimum width and height. Any int
                    // key matched by neither switch only logs.
                    switch (key) {
                        case 54:
                            constraintWidget.layout.widthDefault = value;
                            break;
                        case 55:
                            constraintWidget.layout.heightDefault = value;
                            break;
                        case 56:
                            constraintWidget.layout.widthMax = value;
                            break;
                        case 57:
                            constraintWidget.layout.heightMax = value;
                            break;
                        case 58:
                            constraintWidget.layout.widthMin = value;
                            break;
                        case 59:
                            constraintWidget.layout.heightMin = value;
                            break;
                        default:
                            Log.w("ConstraintSet", "Unknown attribute 0x");
                            break;
                    }
            }
        }
        // Floats cover biases, weights, percents, alpha, progress, angles, motion stagger and
        // phase, and the transform values in the inner switch.
        for (int index = 0; index < this.floatCount; index++) {
            int key = this.floatKeys[index];
            float f = this.floatValues[index];
            switch (key) {
                case 19:
                    constraintWidget.layout.guidePercent = f;
                    break;
                case 20:
                    constraintWidget.layout.horizontalBias = f;
                    break;
                case 37:
                    constraintWidget.layout.verticalBias = f;
                    break;
                case 39:
                    constraintWidget.layout.horizontalWeight = f;
                    break;
                case 40:
                    constraintWidget.layout.verticalWeight = f;
                    break;
                case 43:
                    constraintWidget.propertySet.alpha = f;
                    break;
                case 60:
                    constraintWidget.transform.rotation = f;
                    break;
                case 63:
                    constraintWidget.layout.circleAngle = f;
                    break;
                case 67:
                    constraintWidget.motion.pathRotate = f;
                    break;
                case 68:
                    constraintWidget.propertySet.progress = f;
                    break;
                case 69:
                    constraintWidget.layout.widthPercent = f;
                    break;
                case 70:
                    constraintWidget.layout.heightPercent = f;
                    break;
                case 79:
                    constraintWidget.motion.motionStagger = f;
                    break;
                case 85:
                    constraintWidget.motion.quantizeMotionPhase = f;
                    break;
                case 87:
                    break;
                default:
                    switch (key) {
                        case 44:
                            // A float elevation also turns applyElevation on. Because booleans are
                            // applied after floats, a boolean entry for key 44 can still turn it
                            // back off.
                            TransformSpec transform = constraintWidget.transform;
                            transform.elevation = f;
                            transform.applyElevation = true;
                            break;
                        case 45:
                            constraintWidget.transform.rotationX = f;
                            break;
                        case 46:
                            constraintWidget.transform.rotationY = f;
                            break;
                        case 47:
                            constraintWidget.transform.scaleX = f;
                            break;
                        case 48:
                            constraintWidget.transform.scaleY = f;
                            break;
                        case 49:
                            constraintWidget.transform.transformPivotX = f;
                            break;
                        case 50:
                            constraintWidget.transform.transformPivotY = f;
                            break;
                        case 51:
                            constraintWidget.transform.translationX = f;
                            break;
                        case 52:
                            constraintWidget.transform.translationY = f;
                            break;
                        case 53:
                            constraintWidget.transform.translationZ = f;
                            break;
                        default:
                            Log.w("ConstraintSet", "Unknown attribute 0x");
                            break;
                    }
            }
        }
        // Strings cover the dimension ratio, easing, reference ids, constraint tag and
        // interpolator string.
        for (int index = 0; index < this.stringCount; index++) {
            int key = this.stringKeys[index];
            String str = this.stringValues[index];
            switch (key) {
                case 5:
                    constraintWidget.layout.dimensionRatio = str;
                    break;
                case 65:
                    constraintWidget.motion.transitionEasing = str;
                    break;
                case 74:
                    // The reference id string is stored and referenceIds is set to null in the
                    // same step.
                    layout = constraintWidget.layout;
                    layout.referenceIdString = str;
                    layout.referenceIds = null;
                    break;
                case 77:
                    constraintWidget.layout.constraintTag = str;
                    break;
                case 87:
                    break;
                case 90:
                    constraintWidget.motion.quantizeInterpolatorString = str;
                    break;
                default:
                    android.util.Log.w("ConstraintSet", "Unknown attribute 0x");
                    break;
            }
        }
        // Boolean keys are 44 for applyElevation, 75 for barrierAllowsGoneWidgets, 80 for
        // constrainedWidth and 81 for constrainedHeight. Key 87 is ignored, and anything else logs
        // a warning.
        while (i < this.boolCount) {
            int key = this.boolKeys[i];
            boolean value = this.boolValues[i];
            if (key == 44) {
                constraintWidget.transform.applyElevation = value;
            } else if (key != 75) {
                if (key != 80) {
                    if (key != 81) {
                        switch (key) {
                            case 87:
                                break;
                            default:
                                Log.w("ConstraintSet", "Unknown attribute 0x");
                                break;
                        }
                    } else {
                        constraintWidget.layout.constrainedHeight = value;
                    }
                } else {
                    constraintWidget.layout.constrainedWidth = value;
                }
            } else {
                constraintWidget.layout.barrierAllowsGoneWidgets = value;
            }
            i++;
        }
    }

    /**
     * Appends one int entry, growing both arrays first when they are full. For example, with 4
     * slots all used, the arrays are copied to 8 slots, the entry goes to index 4, and intCount
     * becomes 5. The arrays need at least one slot to start with, because doubling a length of 0
     * stays 0.
     */
    public final void addInt(int key, int value) {
        int count = this.intCount;
        int[] keys = this.intKeys;
        // Both arrays are grown together so that keys and values keep the same capacity and stay
        // aligned by index.
        if (count >= keys.length) {
            this.intKeys = Arrays.copyOf(keys, keys.length * 2);
            int[] values = this.intValues;
            this.intValues = Arrays.copyOf(values, values.length * 2);
        }
        int[] newKeys = this.intKeys;
        int index = this.intCount;
        newKeys[index] = key;
        int[] newValues = this.intValues;
        this.intCount = index + 1;
        newValues[index] = value;
    }

    /**
     * The value comes before the key here, unlike the other add methods. Growth works as in
     * addInt.
     */
    public final void addFloat(float value, int key) {
        int count = this.floatCount;
        int[] keys = this.floatKeys;
        if (count >= keys.length) {
            this.floatKeys = Arrays.copyOf(keys, keys.length * 2);
            float[] values = this.floatValues;
            this.floatValues = Arrays.copyOf(values, values.length * 2);
        }
        int[] newKeys = this.floatKeys;
        int index = this.floatCount;
        newKeys[index] = key;
        float[] newValues = this.floatValues;
        this.floatCount = index + 1;
        newValues[index] = value;
    }

    /**
     * Same append-and-double scheme for String entries; null strings are stored as given.
     */
    public final void addString(int key, String str) {
        int count = this.stringCount;
        int[] keys = this.stringKeys;
        if (count >= keys.length) {
            this.stringKeys = Arrays.copyOf(keys, keys.length * 2);
            String[] values = this.stringValues;
            this.stringValues = Arrays.copyOf(values, values.length * 2);
        }
        int[] newKeys = this.stringKeys;
        int index = this.stringCount;
        newKeys[index] = key;
        String[] newValues = this.stringValues;
        this.stringCount = index + 1;
        newValues[index] = str;
    }

    /**
     * Same append-and-double scheme for boolean entries.
     */
    public final void addBoolean(int key, boolean value) {
        int count = this.boolCount;
        int[] keys = this.boolKeys;
        if (count >= keys.length) {
            this.boolKeys = Arrays.copyOf(keys, keys.length * 2);
            boolean[] values = this.boolValues;
            this.boolValues = Arrays.copyOf(values, values.length * 2);
        }
        int[] newKeys = this.boolKeys;
        int index = this.boolCount;
        newKeys[index] = key;
        boolean[] newValues = this.boolValues;
        this.boolCount = index + 1;
        newValues[index] = value;
    }
}
