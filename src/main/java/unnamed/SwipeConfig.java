/*
 * Reads a MotionLayout OnSwipe definition from XML attributes into swipe settings. These cover the
 * anchor point on the anchor view, the drag vector, velocity and acceleration limits, spring
 * values, and the ids of the views that limit the touch. The two static tables map touchAnchorSide
 * and dragDirection values to fractional anchor points and unit vectors. setReversed rewrites the
 * table rows that follow layout direction and recomputes this object's anchor and vector from
 * them. The two bounds methods turn the configured view ids into rectangles.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.R;

public final class SwipeConfig {
    /**
     * Fractional (x, y) point within the anchor view for each touchAnchorSide value: 0 is top
     * centre, 1 left centre, 2 right centre, 3 bottom centre and 4 the centre. Rows 5 and 6 start
     * as left and right and are set by setReversed. The table is static, so changes reach every
     * instance.
     */
    public static final float[][] TOUCH_ANCHORS = new float[][]{{0.5F, 0.0F}, {0.0F, 0.5F}, {1.0F, 0.5F}, {0.5F, 1.0F}, {0.5F, 0.5F}, {0.0F, 0.5F}, {1.0F, 0.5F}};
    /**
     * Unit drag vector for each dragDirection below 6: 0 is (0, -1), 1 is (0, 1), 2 is (-1, 0) and
     * 3 is (1, 0). Rows 4 and 5 start as left and right and are set by setReversed.
     */
    public static final float[][] DRAG_DIRECTIONS = new float[][]{{0.0F, -1.0F}, {0.0F, 1.0F}, {-1.0F, 0.0F}, {1.0F, 0.0F}, {-1.0F, 0.0F}, {1.0F, 0.0F}};
    public final MotionLayout motionLayout;
    public float lastTouchX;
    public float lastTouchY;
    public int touchAnchorSide;
    public float touchAnchorX;
    public float touchAnchorY;
    public float dragDirectionX;
    public float dragDirectionY;
    /**
     * Raw attribute value; it indexes DRAG_DIRECTIONS only while below 6.
     */
    public int dragDirection;
    public boolean isDragDisabled;
    public boolean isLocked;
    public int onTouchUp;
    public int touchAnchorId;
    public int limitBoundsTo;
    public int touchRegionId;
    public int rotationCenterId;
    public float springDamping;
    public float springMass;
    public float springStiffness;
    public float springStopThreshold;
    public int springBoundary;
    public int autoCompleteMode;
    public float maxVelocity;
    public float maxAcceleration;
    public boolean moveWhenScrollAtTop;
    public float dragScale;
    public float dragThreshold;
    public int nestedScrollFlags;
    public final float[] scratchFloats;
    public final int[] scratchInts;

    public SwipeConfig(Context context, MotionLayout motionLayout, XmlResourceParser xmlResourceParser) {
        this.touchAnchorSide = 0;
        this.dragDirection = 0;
        this.onTouchUp = 0;
        // A value of -1 for an id means that no view is configured, and the bounds methods then
        // return null.
        this.touchAnchorId = -1;
        this.touchRegionId = -1;
        this.limitBoundsTo = -1;
        this.touchAnchorY = 0.5F;
        // The anchor starts at (0.5, 0.5) rather than at row 0's (0.5, 0); a later setReversed
        // replaces it with the row for touchAnchorSide.
        this.touchAnchorX = 0.5F;
        this.rotationCenterId = -1;
        this.isDragDisabled = false;
        this.dragDirectionX = 0.0F;
        // The default vector (0, 1) is row 1, although dragDirection starts at 0; setReversed
        // would reset it to row 0's (0, -1).
        this.dragDirectionY = 1.0F;
        this.isLocked = false;
        this.scratchFloats = new float[2];
        this.scratchInts = new int[2];
        this.maxVelocity = 4.0F;
        this.maxAcceleration = 1.2F;
        this.moveWhenScrollAtTop = true;
        this.dragScale = 1.0F;
        this.nestedScrollFlags = 0;
        this.dragThreshold = 10.0F;
        this.springDamping = 10.0F;
        this.springMass = 1.0F;
        // Stiffness and stop threshold stay NaN unless the XML sets them.
        this.springStiffness = Float.NaN;
        this.springStopThreshold = Float.NaN;
        this.springBoundary = 0;
        this.autoCompleteMode = 0;
        this.motionLayout = motionLayout;
        // Reads the attributes of the element at the parser's current position, so the parser must
        // be on the OnSwipe tag.
        TypedArray ta = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), R.styleable.OnSwipe);
        int count = ta.getIndexCount();

        // Only attributes present in the XML are visited, so absent ones keep the defaults above.
        for(int i = 0; i < count; ++i) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.OnSwipe_touchAnchorId) {
                this.touchAnchorId = ta.getResourceId(attr, this.touchAnchorId);
            } else if (attr == R.styleable.OnSwipe_touchAnchorSide) {
                this.touchAnchorSide = ta.getInt(attr, this.touchAnchorSide);
                // Valid values are 0 to 6, the table's seven rows; side 2, for example, sets the
                // anchor to (1.0, 0.5).
                float[] mat2s = TOUCH_ANCHORS[this.touchAnchorSide];
                this.touchAnchorX = mat2s[0];
                this.touchAnchorY = mat2s[1];
            } else if (attr == R.styleable.OnSwipe_dragDirection) {
                this.dragDirection = ta.getInt(attr, this.dragDirection);
                // Example: value 3 picks row 3 and gives the vector (1, 0).
                if (this.dragDirection < 6) {
                    float[] direction = DRAG_DIRECTIONS[this.dragDirection];
                    this.dragDirectionX = direction[0];
                    this.dragDirectionY = direction[1];
                } else {
                    // Directions from 6 on are rotations and have no drag vector.
                    this.dragDirectionY = Float.NaN;
                    this.dragDirectionX = Float.NaN;
                    this.isDragDisabled = true;
                }
            } else if (attr == R.styleable.OnSwipe_maxVelocity) {
                this.maxVelocity = ta.getFloat(attr, this.maxVelocity);
            } else if (attr == R.styleable.OnSwipe_maxAcceleration) {
                this.maxAcceleration = ta.getFloat(attr, this.maxAcceleration);
            } else if (attr == R.styleable.OnSwipe_moveWhenScrollAtTop) {
                this.moveWhenScrollAtTop = ta.getBoolean(attr, this.moveWhenScrollAtTop);
            } else if (attr == R.styleable.OnSwipe_dragScale) {
                this.dragScale = ta.getFloat(attr, this.dragScale);
            } else if (attr == R.styleable.OnSwipe_dragThreshold) {
                this.dragThreshold = ta.getFloat(attr, this.dragThreshold);
            } else if (attr == R.styleable.OnSwipe_touchRegionId) {
                this.touchRegionId = ta.getResourceId(attr, this.touchRegionId);
            } else if (attr == R.styleable.OnSwipe_onTouchUp) {
                this.onTouchUp = ta.getInt(attr, this.onTouchUp);
            } else if (attr == R.styleable.OnSwipe_nestedScrollFlags) {
                this.nestedScrollFlags = ta.getInteger(attr, 0);
            } else if (attr == R.styleable.OnSwipe_limitBoundsTo) {
                this.limitBoundsTo = ta.getResourceId(attr, 0);
            } else if (attr == R.styleable.OnSwipe_rotationCenterId) {
                this.rotationCenterId = ta.getResourceId(attr, this.rotationCenterId);
            } else if (attr == R.styleable.OnSwipe_springDamping) {
                this.springDamping = ta.getFloat(attr, this.springDamping);
            } else if (attr == R.styleable.OnSwipe_springMass) {
                this.springMass = ta.getFloat(attr, this.springMass);
            } else if (attr == R.styleable.OnSwipe_springStiffness) {
                this.springStiffness = ta.getFloat(attr, this.springStiffness);
            } else if (attr == R.styleable.OnSwipe_springStopThreshold) {
                this.springStopThreshold = ta.getFloat(attr, this.springStopThreshold);
            } else if (attr == R.styleable.OnSwipe_springBoundary) {
                this.springBoundary = ta.getInt(attr, this.springBoundary);
            } else if (attr == R.styleable.OnSwipe_autoCompleteMode) {
                this.autoCompleteMode = ta.getInt(attr, this.autoCompleteMode);
            }
        }

        // Every value is read before the TypedArray is recycled, since it may not be used
        // afterwards.
        ta.recycle();
    }

    /**
     * Fills rect with the limitBoundsTo view's edges relative to that view's own parent and
     * returns the same rect. When no id is set or no such view is found, it returns null and
     * leaves rect untouched.
     */
    public RectF getLimitBounds(ViewGroup parent, RectF rect) {
        if (this.limitBoundsTo != -1) {
            View limitsTo = parent.findViewById(this.limitBoundsTo);
            if (limitsTo != null) {
                rect.set((float)limitsTo.getLeft(), (float)limitsTo.getTop(), (float)limitsTo.getRight(), (float)limitsTo.getBottom());
                return rect;
            }
        }

        return null;
    }

    /**
     * Works like getLimitBounds, but for touchRegionId.
     */
    public RectF getTouchRegionBounds(ViewGroup parent, RectF rect) {
        if (this.touchRegionId != -1) {
            View touchRegion = parent.findViewById(this.touchRegionId);
            if (touchRegion != null) {
                rect.set((float)touchRegion.getLeft(), (float)touchRegion.getTop(), (float)touchRegion.getRight(), (float)touchRegion.getBottom());
                return rect;
            }
        }

        return null;
    }

    /**
     * Changes the static tables, so the new rows reach every SwipeConfig that reads them later.
     * For example, isRTL true makes DRAG_DIRECTIONS[4] (1, 0) and TOUCH_ANCHORS[5] (1.0, 0.5).
     */
    public void setReversed(boolean isRTL) {
        if (isRTL) {
            DRAG_DIRECTIONS[4] = DRAG_DIRECTIONS[3];
            DRAG_DIRECTIONS[5] = DRAG_DIRECTIONS[2];
            TOUCH_ANCHORS[5] = TOUCH_ANCHORS[2];
            TOUCH_ANCHORS[6] = TOUCH_ANCHORS[1];
        } else {
            DRAG_DIRECTIONS[4] = DRAG_DIRECTIONS[2];
            DRAG_DIRECTIONS[5] = DRAG_DIRECTIONS[3];
            TOUCH_ANCHORS[5] = TOUCH_ANCHORS[1];
            TOUCH_ANCHORS[6] = TOUCH_ANCHORS[2];
        }

        // Reads the anchor and vector again so this instance follows the new rows; rotation
        // directions, 6 and up, keep their NaN vector.
        float[] anchors = TOUCH_ANCHORS[this.touchAnchorSide];
        this.touchAnchorX = anchors[0];
        this.touchAnchorY = anchors[1];
        if (this.dragDirection < 6) {
            float[] directions = DRAG_DIRECTIONS[this.dragDirection];
            this.dragDirectionX = directions[0];
            this.dragDirectionY = directions[1];
        }

    }

    @Override
    public String toString() {
        // Gives "rotation" when the drag vector is NaN, otherwise text such as "0.0 , 1.0".
        return Float.isNaN(this.dragDirectionX) ? "rotation" : this.dragDirectionX + " , " + this.dragDirectionY;
    }
}
