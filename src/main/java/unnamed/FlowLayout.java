/*
 * Arranges child views in rows from the start edge, mirrored for right-to-left, and wraps to a new
 * row when the next child would pass the end padding, unless singleLine is set. onMeasure runs the
 * wrapping with left and right margins to find the widest right edge and the last bottom edge,
 * then fits both to the measure specs. onLayout repeats the pass with start and end margins,
 * places each child, tags it with its row index and leaves the count in rowCount.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;
import com.google.android.material.chip.ChipGroup;

public abstract class FlowLayout extends ViewGroup {
    public int itemSpacing;
    public int lineSpacing;
    /**
     * When true, neither pass wraps, so every visible child stays in row 0 even past the end
     * padding.
     */
    public boolean singleLine;
    /**
     * Written only by onLayout: 0 with no children, otherwise the number of rows used.
     */
    public int rowCount;

    public FlowLayout(Context context, AttributeSet attributeSet, int i11) {
        super(context, attributeSet, i11);
    }

    public int getItemSpacing() {
        return this.itemSpacing;
    }

    public int getLineSpacing() {
        return this.lineSpacing;
    }

    public int getRowCount() {
        return this.rowCount;
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onLayout(boolean z, int i11, int i12, int i13, int i14) {
        int i15;
        int i16;
        // Zero children gives zero rows; a group whose children are all GONE still passes this
        // check and reports one row.
        if (getChildCount() == 0) {
            this.rowCount = 0;
            return;
        }
        this.rowCount = 1;
        // Direction 1 is right-to-left; the two padding locals below then hold start and end
        // padding rather than left and right.
        boolean z6 = getLayoutDirection() == 1;
        int paddingRight = z6 ? getPaddingRight() : getPaddingLeft();
        int paddingLeft = z6 ? getPaddingLeft() : getPaddingRight();
        // Holds the bottom edge of the last laid out child.
        int paddingTop = getPaddingTop();
        int i18 = i13 - i11;
        int i19 = paddingTop;
        int i21 = paddingRight;
        int i22 = 0;
        while (i22 < getChildCount()) {
            View childAt = getChildAt(i22);
            // GONE children (visibility 8) take no space and are tagged with row -1.
            if (childAt.getVisibility() == 8) {
                childAt.setTag(R.id.row_index_key, -1);
            } else {
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    int marginStart = marginLayoutParams.getMarginStart();
                    i15 = marginLayoutParams.getMarginEnd();
                    i16 = marginStart;
                } else {
                    i15 = 0;
                    i16 = 0;
                }
                // From here measuredWidth is the child's end edge measured from the start side,
                // including its start margin but not its end margin.
                int i23 = i21 + i16;
                int measuredWidth = childAt.getMeasuredWidth() + i23;
                // Example: width 300, padding 10, itemSpacing 8 and three children 120 wide with
                // no margins give end edges of 130 and 258. The third child's edge would be 386,
                // which is over 290, so it wraps to row 2 at x 10.
                if (!this.singleLine && measuredWidth > i18 - paddingLeft) {
                    measuredWidth = childAt.getMeasuredWidth() + (paddingRight + i16);
                    // The new row begins lineSpacing below the bottom of the last child placed,
                    // which paddingTop holds.
                    i19 = paddingTop + this.lineSpacing;
                    this.rowCount++;
                    i21 = paddingRight;
                }
                childAt.setTag(R.id.row_index_key, Integer.valueOf(this.rowCount - 1));
                paddingTop = childAt.getMeasuredHeight() + i19;
                if (z6) {
                    // Mirrors the start-relative span: left is the width minus the end edge, right
                    // is the width minus the start edge, so the measured width is kept.
                    childAt.layout(i18 - measuredWidth, i19, (i18 - i21) - i16, paddingTop);
                } else {
                    childAt.layout(i21 + i16, i19, measuredWidth, paddingTop);
                }
                i21 += childAt.getMeasuredWidth() + (i16 + i15) + this.itemSpacing;
            }
            i22++;
        }
    }

    @Override // android.view.View
    public final void onMeasure(int i11, int i12) {
        int size = View.MeasureSpec.getSize(i11);
        int mode = View.MeasureSpec.getMode(i11);
        int size2 = View.MeasureSpec.getSize(i12);
        int mode2 = View.MeasureSpec.getMode(i12);
        int i13 = 0;
        // Under UNSPECIFIED the available width is taken as Integer.MAX_VALUE, which in practice
        // keeps every child on one row.
        int i14 = (mode == View.MeasureSpec.AT_MOST || mode == View.MeasureSpec.EXACTLY) ? size : Integer.MAX_VALUE;
        int paddingLeft = getPaddingLeft();
        // Holds the bottom edge of the last measured child.
        int paddingTop = getPaddingTop();
        // Despite its name, this local is the rightmost x a child may reach.
        int paddingRight = i14 - getPaddingRight();
        int i15 = paddingTop;
        int i16 = paddingLeft;
        int i17 = 0;
        while (i17 < getChildCount()) {
            View childAt = getChildAt(i17);
            if (childAt.getVisibility() != 8) {
                measureChild(childAt, i11, i12);
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                int i18 = 0;
                int i19 = 0;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    i19 = marginLayoutParams.leftMargin;
                    i18 = marginLayoutParams.rightMargin;
                }
                // A child that overflows the line starts a new one, unless the layout is single-line.
                // (The decompiled read went through a ChipGroup cast; singleLine is this class's field.)
                if (i16 + i19 + childAt.getMeasuredWidth() > paddingRight && !this.singleLine) {
                    i16 = getPaddingLeft();
                    i15 = paddingTop + this.lineSpacing;
                }
                int measuredWidth = childAt.getMeasuredWidth() + (i16 + i19);
                paddingTop = childAt.getMeasuredHeight() + i15;
                int max = Math.max(i13, measuredWidth);
                i16 += i19 + i18 + childAt.getMeasuredWidth() + this.itemSpacing;
                // Only the last child's right margin is added to the width, and only when that
                // child is not GONE.
                if (i17 == getChildCount() - 1) {
                    max += i18;
                }
                i13 = max;
            }
            i17++;
        }
        int paddingRight2 = i13 + getPaddingRight();
        int paddingBottom = paddingTop + getPaddingBottom();
        // EXACTLY keeps the spec size, AT_MOST caps the desired size at it, and UNSPECIFIED uses
        // the desired size; the height below follows the same rules.
        if (mode != View.MeasureSpec.AT_MOST) {
            if (mode == View.MeasureSpec.EXACTLY) {
                paddingRight2 = size;
            }
            size = paddingRight2;
        } else {
            size = Math.min(paddingRight2, size);
        }
        if (mode2 != View.MeasureSpec.AT_MOST) {
            if (mode2 == View.MeasureSpec.EXACTLY) {
                paddingBottom = size2;
            }
            size2 = paddingBottom;
        } else {
            size2 = Math.min(paddingBottom, size2);
        }
        setMeasuredDimension(size, size2);
    }

    public void setItemSpacing(int i11) {
        this.itemSpacing = i11;
    }

    public void setLineSpacing(int i11) {
        this.lineSpacing = i11;
    }

    public void setSingleLine(boolean z) {
        this.singleLine = z;
    }
}
