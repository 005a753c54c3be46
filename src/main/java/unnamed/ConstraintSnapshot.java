/*
 * Holds a snapshot of one fw2 target: two int type codes, eleven float values that start as NaN,
 * an int flags field, and a map of bb3 custom attributes keyed by their a field. The copy
 * constructor and copyFrom duplicate another snapshot so that the two maps hold different bb3
 * objects.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;

public final class ConstraintSnapshot {
    public fw2 target = null;
    public int widthType = 0;
    public int heightType = 0;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float pivotX;
    public float pivotY;
    public float rotationX;
    public float rotationY;
    public float scaleX;
    public float scaleY;
    public float alpha;
    public int flags;
    public final HashMap customAttributes;

    public ConstraintSnapshot(fw2 constraintWidget) {
        // NaN compares unequal to every value, itself included, so testing these fields against
        // their start value needs Float.isNaN, not ==.
        this.left = Float.NaN;
        this.top = Float.NaN;
        this.right = Float.NaN;
        this.bottom = Float.NaN;
        this.pivotX = Float.NaN;
        this.pivotY = Float.NaN;
        this.rotationX = Float.NaN;
        this.rotationY = Float.NaN;
        this.scaleX = Float.NaN;
        this.scaleY = Float.NaN;
        this.alpha = Float.NaN;
        this.flags = 0;
        this.customAttributes = new HashMap();
        this.target = constraintWidget;
    }

    public ConstraintSnapshot(ConstraintSnapshot constraintSnapshot) {
        this.left = Float.NaN;
        this.top = Float.NaN;
        this.right = Float.NaN;
        this.bottom = Float.NaN;
        this.pivotX = Float.NaN;
        this.pivotY = Float.NaN;
        this.rotationX = Float.NaN;
        this.rotationY = Float.NaN;
        this.scaleX = Float.NaN;
        this.scaleY = Float.NaN;
        this.alpha = Float.NaN;
        this.flags = 0;
        this.customAttributes = new HashMap();
        // target and the two type codes are copied only here, since copyFrom leaves them
        // untouched.
        this.target = constraintSnapshot.target;
        this.widthType = constraintSnapshot.widthType;
        this.heightType = constraintSnapshot.heightType;
        copyFrom(constraintSnapshot);
    }

    public final void copyFrom(ConstraintSnapshot constraintSnapshot) {
        // A null source leaves this snapshot unchanged, custom attributes included.
        if (constraintSnapshot != null) {
            this.left = constraintSnapshot.left;
            this.top = constraintSnapshot.top;
            this.right = constraintSnapshot.right;
            this.bottom = constraintSnapshot.bottom;
            this.pivotX = constraintSnapshot.pivotX;
            this.pivotY = constraintSnapshot.pivotY;
            this.rotationX = constraintSnapshot.rotationX;
            this.rotationY = constraintSnapshot.rotationY;
            this.scaleX = constraintSnapshot.scaleX;
            this.scaleY = constraintSnapshot.scaleY;
            this.alpha = constraintSnapshot.alpha;
            this.flags = constraintSnapshot.flags;
            HashMap hashMap = this.customAttributes;
            // Clears first so that attributes absent from the source do not survive the copy.
            hashMap.clear();
            for (bb3 attribute : (Collection<bb3>) constraintSnapshot.customAttributes.values()) {
                String attributeName = attribute.a;
                // Each entry is rebuilt as a new bb3 with a, b, c and d copied over. It is keyed
                // by its a field, not by the source map's key.
                bb3 copy = new bb3();
                copy.c = Integer.MIN_VALUE;
                copy.d = Float.NaN;
                copy.a = attributeName;
                copy.b = attribute.b;
                copy.c = attribute.c;
                copy.d = attribute.d;
                hashMap.put(copy.a, copy);
            }
        }
    }
}
