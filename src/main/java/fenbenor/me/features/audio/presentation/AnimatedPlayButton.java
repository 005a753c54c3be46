/*
 * Draws a horizontal grey shimmer band across a frame layout while an externally supplied
 * ValueAnimator runs. The constructor builds a rectangle PaintDrawable whose shader factory
 * receives a five-stop colour list. onMeasure sizes that drawable to the whole view, and onDraw
 * slides it sideways by the measured width times shimmerOffset. Nothing extra is drawn unless the
 * public animator field has been set and is running.
 */
package fenbenor.me.features.audio.presentation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import unnamed.ColorHelpers;
import unnamed.SearchBottomNavigationThemeOverlay;
import unnamed.SearchFilterLabel;

import fenbenor.me.R;

public final class AnimatedPlayButton extends FrameLayout {
    public static final int DEFAULT_INDEX = 0;
    /**
     * This is set from outside. While it is null or stopped, onDraw skips the shimmer entirely.
     */
    public ValueAnimator animator;
    public final long durationMillis;
    public final float endOffset;
    public final PaintDrawable shimmerDrawable;
    /**
     * This is the fraction of the measured width by which the band is shifted. With a width of 200
     * px, the starting value of -0.6 moves the band 120 px left, and 0.6 would move it 120 px
     * right.
     */
    public float shimmerOffset;
    public final SearchFilterLabel shimmerUpdater;
    public final float startOffset;

    // Bit 2 of the mask replaces the given attribute set with null.
    public AnimatedPlayButton(Context context, AttributeSet attrs, int mask) {
        // The one-argument constructor passes 14, which has the 2 bit set, so attrs becomes null.
        // The two-argument constructor passes 12, where 12 & 2 is 0, so attrs is kept.
        super(context, (mask & 2) != 0 ? null : attrs, 0, 0);
        // A frame layout skips its own onDraw unless told to draw, and the shimmer is drawn there.
        setWillNotDraw(false);
        this.startOffset = -0.6f;
        this.endOffset = 0.6f;
        this.durationMillis = 2000;
        Resources resources = getResources();
        resources.getClass();
        PaintDrawable drawable = new PaintDrawable();
        drawable.setShape(new RectShape());
        int edgeColor = ColorHelpers.withAlpha(resources.getColor(R.color.darkGrey, null), 25);
        int midColor = resources.getColor(R.color.grey, null);
        // The stops at 0 and 1 use colour 0, which is fully transparent, so the band fades out at
        // both edges and has the mid grey at its centre.
        List stops = CollectionsKt.listOf(new Pair[]{new Pair(Float.valueOf(0.0f), 0), new Pair(Float.valueOf(0.01f), Integer.valueOf(edgeColor)), new Pair(Float.valueOf(0.5f), Integer.valueOf(midColor)), new Pair(Float.valueOf(0.99f), Integer.valueOf(edgeColor)), new Pair(Float.valueOf(1.0f), 0)});
        drawable.setShaderFactory(new SearchBottomNavigationThemeOverlay(stops));
        this.shimmerDrawable = drawable;
        // The offset starts at startOffset, so the first frame drawn puts the band 60 percent of
        // the width to the left.
        this.shimmerOffset = -0.6f;
        this.shimmerUpdater = new SearchFilterLabel(this, 0);
    }

    public AnimatedPlayButton(Context context) {
        this(context, null, 14);
    }

    public AnimatedPlayButton(Context context, AttributeSet attrs) {
        this(context, attrs, 12);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            float f = getMeasuredWidth() * this.shimmerOffset;
            // Saving and restoring around the translate keeps the shift from reaching anything
            // drawn later on this canvas. The finally block restores the canvas even if drawing
            // throws.
            int saveCount = canvas.save();
            canvas.translate(f, 0.0f);
            try {
                this.shimmerDrawable.draw(canvas);
            } finally {
                canvas.restoreToCount(saveCount);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        PaintDrawable paintDrawable = this.shimmerDrawable;
        // The bounds match the full measured size on every measure, so the band spans the view
        // before onDraw translates it. Until the first measure, the drawable keeps its default
        // empty bounds.
        paintDrawable.setBounds(0, 0, measuredWidth, measuredHeight);
    }
}
