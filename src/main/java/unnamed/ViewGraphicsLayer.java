/*
 * Implements a graphics layer as a child view of the host container. Each property setter records
 * the value and applies it to that view, and the getters return the recorded values. Clipping is
 * tracked through clipToBounds, hasOutline and clipDirty, and the actual clip bounds are applied
 * in draw. Blend mode and compositing strategy together choose the view's layer type through
 * updateLayerType. draw and drawInto hand the child to the container's drawLayerChild.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import androidx.compose.ui.graphics.CanvasHolder;
import androidx.compose.ui.graphics.RenderEffect;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;

public final class ViewGraphicsLayer implements GraphicsLayerDelegate {
    /**
     * Placeholder canvas swapped into the shared holder while drawInto forces a draw pass.
     */
    public static final HardwareCanvas EMPTY_CANVAS = new HardwareCanvas();
    public final HostView container;
    public final CanvasHolder canvasHolder;
    public final GraphicsLayerView layer;
    public final Resources resources;
    public Paint paint;
    public final Rect clipRect;
    /**
     * Starts at 3; any other value forces a hardware layer in updateLayerType.
     */
    public int blendMode;
    public int compositingStrategy;
    public float alpha;
    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;
    public float elevation;
    /**
     * position and pivot both start at Colors.defaultColor, and their setters pass them on as
     * colours.
     */
    public long position;
    public long pivot;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public int left;
    public int top;
    /**
     * Packed size: width in the high 32 bits and height in the low 32 bits, as setPositionAndSize
     * decodes it.
     */
    public long size;
    /**
     * Set while the pivot is kept at the centre by hand before API 28, so that size changes
     * recompute it.
     */
    public boolean pivotCentered;
    /**
     * Tells draw to recompute the view's clip bounds.
     */
    public boolean clipDirty;
    /**
     * Clipping requested while there is no outline; with an outline, the view's clipToOutline is
     * used instead.
     */
    public boolean clipToBounds;
    public boolean hasOutline;

    public ViewGraphicsLayer(HostView container) {
        CanvasHolder canvasHolder = new CanvasHolder();
        CanvasDrawScope densityScope = new CanvasDrawScope();
        this.container = container;
        this.canvasHolder = canvasHolder;
        GraphicsLayerView view = new GraphicsLayerView(container, canvasHolder, densityScope);
        this.layer = view;
        this.resources = container.getResources();
        this.clipRect = new Rect();
        container.addView(view);
        // The view starts without clip bounds until draw sets them.
        view.setClipBounds((Rect) null);
        this.size = 0L;
        View.generateViewId();
        this.blendMode = 3;
        this.compositingStrategy = 0;
        this.alpha = 1.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        long j = Colors.defaultColor;
        this.position = j;
        this.pivot = j;
    }

    @Override
    public final float getAlpha() {
        return this.alpha;
    }

    @Override
    public final int getBlendMode() {
        return this.blendMode;
    }

    @Override
    public final float getCameraDistance() {
        // The view stores camera distance in pixels, so this getter divides by densityDpi and
        // setCameraDistance multiplies by the same value.
        return ((View) this.layer).getCameraDistance() / ((float) this.resources.getDisplayMetrics().densityDpi);
    }

    @Override
    public final int getCompositingStrategy() {
        return this.compositingStrategy;
    }

    @Override
    public final float getElevation() {
        return this.elevation;
    }

    @Override
    public final Matrix getMatrix() {
        return ((View) this.layer).getMatrix();
    }

    @Override
    public final long getPivot() {
        return this.pivot;
    }

    @Override
    public final long getPosition() {
        return this.position;
    }

    @Override
    public final RenderEffect getRenderEffect() {
        return null;
    }

    @Override
    public final float getRotationX() {
        return this.rotationX;
    }

    @Override
    public final float getRotationY() {
        return this.rotationY;
    }

    @Override
    public final float getRotationZ() {
        return this.rotationZ;
    }

    @Override
    public final float getScaleX() {
        return this.scaleX;
    }

    @Override
    public final float getScaleY() {
        return this.scaleY;
    }

    @Override
    public final float getTranslationX() {
        return this.translationX;
    }

    @Override
    public final float getTranslationY() {
        return this.translationY;
    }

    @Override
    public final void setOutline(Outline outline, long size2) {
        GraphicsLayerView view = this.layer;
        view.layerOutline = outline;
        view.invalidateOutline();
        // If clipping was on, either to bounds or to the outline, a non-null outline switches it
        // to outline clipping and marks the bounds clip for removal in draw.
        if ((this.clipToBounds || view.getClipToOutline()) && outline != null) {
            view.setClipToOutline(true);
            if (this.clipToBounds) {
                this.clipToBounds = false;
                this.clipDirty = true;
            }
        }
        this.hasOutline = outline != null;
    }

    @Override
    public final void setAlpha(float f) {
        this.alpha = f;
        this.layer.setAlpha(f);
    }

    @Override
    public final void setBlendMode(int i) {
        this.blendMode = i;
        Paint paint2 = this.paint;
        Paint paint3 = paint2;
        if (paint2 == null) {
            paint3 = new Paint();
            this.paint = paint3;
        }
        // The blend mode is applied as a PorterDuff xfermode on the layer paint, which
        // setLayerType passes on to the view.
        paint3.setXfermode(new PorterDuffXfermode(BlendModeMapper.toPorterDuffMode(i)));
        updateLayerType();
    }

    @Override
    public final void setCameraDistance(float f) {
        this.layer.setCameraDistance(f * ((float) this.resources.getDisplayMetrics().densityDpi));
    }

    @Override
    public final void setClip(boolean z) {
        // With an outline, clipping uses clipToOutline; without one, it uses clipToBounds. Passing
        // false clears both.
        this.clipToBounds = z && !this.hasOutline;
        this.clipDirty = true;
        GraphicsLayerView view = this.layer;
        view.setClipToOutline(z && this.hasOutline);
    }

    @Override
    public final void setCompositingStrategy(int i) {
        this.compositingStrategy = i;
        updateLayerType();
    }

    @Override
    public final void setElevation(float f) {
        this.elevation = f;
        this.layer.setElevation(f);
    }

    @Override
    public final void setPivot(long j) {
        // On API 28 and above the value is stored and set as the view's outline spot shadow
        // colour; on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= 28) {
            this.pivot = j;
            GraphicsLayerView view = this.layer;
            PlatformApi.setOutlineSpotShadow(ContextHelperKt.toColorInt(j), (View) view);
        }
    }

    @Override
    public final void setPosition(long j) {
        // Works like setPivot, but sets the outline ambient shadow colour.
        if (Build.VERSION.SDK_INT >= 28) {
            this.position = j;
            GraphicsLayerView view = this.layer;
            PlatformApi.setOutlineAmbientShadow(ContextHelperKt.toColorInt(j), (View) view);
        }
    }

    @Override
    public final void setPositionAndSize(int i, int i2, long j) {
        // A size change lays the view out again. For example, j = (200L << 32) | 100 at (10, 20)
        // lays it out as (10, 20, 210, 120) and, when the pivot is centred, puts it at (100, 50).
        if (!ColorValue2.isEqual(this.size, j)) {
            if (this.clipToBounds || this.layer.getClipToOutline()) {
                this.clipDirty = true;
            }
            int i3 = (int) (j >> 32);
            int i4 = (int) (4294967295L & j);
            GraphicsLayerView view = this.layer;
            view.layout(i, i2, i3 + i, i4 + i2);
            this.size = j;
            if (this.pivotCentered) {
                view.setPivotX(((float) i3) / 2.0f);
                view.setPivotY(((float) i4) / 2.0f);
            }
        } else {
            // When the size is unchanged, the view is only shifted by the difference from the last
            // left and top, avoiding a new layout.
            int i5 = this.left;
            if (i5 != i) {
                this.layer.offsetLeftAndRight(i - i5);
            }
            int i6 = this.top;
            if (i6 != i2) {
                this.layer.offsetTopAndBottom(i2 - i6);
            }
        }
        // left and top are recorded in both cases so the next call can compute its offset.
        this.left = i;
        this.top = i2;
    }

    @Override
    public final void setRotationX(float f) {
        this.rotationX = f;
        this.layer.setRotationX(f);
    }

    @Override
    public final void setRotationY(float f) {
        this.rotationY = f;
        this.layer.setRotationY(f);
    }

    @Override
    public final void setRotationZ(float f) {
        this.rotationZ = f;
        this.layer.setRotation(f);
    }

    @Override
    public final void setScaleX(float f) {
        this.scaleX = f;
        this.layer.setScaleX(f);
    }

    @Override
    public final void setScaleY(float f) {
        this.scaleY = f;
        this.layer.setScaleY(f);
    }

    @Override
    public final void setTranslationX(float f) {
        this.translationX = f;
        this.layer.setTranslationX(f);
    }

    @Override
    public final void setTranslationY(float f) {
        this.translationY = f;
        this.layer.setTranslationY(f);
    }

    @Override
    public final void updatePivot(long j) {
        GraphicsLayerView view = this.layer;
        // both packed coordinates unspecified (NaN): keep the pivot at the center
        if ((j & 9223372034707292159L) == 9205357640488583168L) {
            // API 28 and above can reset the pivot to the view's centre directly. Older versions
            // set it by hand from size and keep pivotCentered so later size changes follow.
            if (Build.VERSION.SDK_INT >= 28) {
                PlatformApi.resetViewPivot((View) view);
                return;
            }
            this.pivotCentered = true;
            view.setPivotX(((float) ((int) (this.size >> 32))) / 2.0f);
            view.setPivotY(((float) ((int) (this.size & 4294967295L))) / 2.0f);
            return;
        }
        this.pivotCentered = false;
        // Otherwise each 32-bit half of j holds the float bits of one pivot coordinate, with x in
        // the high half.
        view.setPivotX(Float.intBitsToFloat((int) (j >> 32)));
        view.setPivotY(Float.intBitsToFloat((int) (j & 4294967295L)));
    }

    @Override
    public final void draw(CanvasSurface drawScope) {
        // Clip bounds cover the whole view only when clipping is requested without an outline;
        // otherwise they are cleared, so any outline clip applies alone.
        if (this.clipDirty) {
            Rect clipRect2 = null;
            if ((this.clipToBounds || this.layer.getClipToOutline()) && !this.hasOutline) {
                clipRect2 = this.clipRect;
                clipRect2.left = 0;
                clipRect2.top = 0;
                clipRect2.right = this.layer.getWidth();
                clipRect2.bottom = this.layer.getHeight();
            }
            this.layer.setClipBounds(clipRect2);
        }
        Canvas canvas = CanvasFactory.sharedCanvas;
        // Nothing is drawn on a canvas that is not hardware accelerated.
        if (((AndroidCanvasWrapper) drawScope).internalCanvas.isHardwareAccelerated()) {
            this.container.drawLayerChild(drawScope, this.layer, ((View) this.layer).getDrawingTime());
        }
    }

    @Override
    public final void drawInto(ScanFlow scanFlow, CanvasContext canvasContext, DrawParams drawParams, Callback3 callback3) {
        // The view may have been taken out by removeFromParent, so it is added back before
        // drawing.
        if (this.layer.getParent() == null) {
            this.container.addView(this.layer);
        }
        GraphicsLayerView view = this.layer;
        view.scanFlow = scanFlow;
        view.canvasContext = canvasContext;
        view.callback = callback3;
        view.drawParams = drawParams;
        // Switching visibility to INVISIBLE and back to VISIBLE invalidates the view before the
        // forced draw.
        if (view.isAttachedToWindow()) {
            view.setVisibility(4);
            view.setVisibility(0);
            try {
                // draw once through the shared holder with a placeholder canvas, then restore its canvas
                AndroidCanvasWrapper holder = this.canvasHolder.getAndroidCanvas();
                Canvas internalCanvas = holder.internalCanvas;
                holder.internalCanvas = EMPTY_CANVAS;
                this.container.drawLayerChild(holder, this.layer, ((View) this.layer).getDrawingTime());
                holder.internalCanvas = internalCanvas;
            } catch (ClassCastException unused) {
            }
        }
    }

    @Override
    public final void reset() {
        Paint paint2 = this.paint;
        Paint paint3 = paint2;
        if (paint2 == null) {
            paint3 = new Paint();
            this.paint = paint3;
        }
        // Reset clears only the colour filter on the layer paint, creating the paint if needed,
        // then reapplies the layer type.
        paint3.setColorFilter(null);
        updateLayerType();
    }

    @Override
    public final void discardDisplayList() {
        // Display lists are discarded only on API 31 and above; earlier versions skip the call.
        if (Build.VERSION.SDK_INT >= 31) {
            ApiCompat.discardDisplayList(this.layer);
        }
    }

    @Override
    public final void removeFromParent() {
        this.container.removeViewInLayout(this.layer);
    }

    public final void updateLayerType() {
        int i = this.compositingStrategy;
        // Strategy 1, or any blend mode other than 3, is mapped to layer type 1; otherwise the
        // strategy passes through unchanged.
        if (i == 1 || this.blendMode != 3) {
            applyLayerType(1);
        } else {
            applyLayerType(i);
        }
    }

    public final void applyLayerType(int i) {
        Paint paint2 = this.paint;
        boolean z = true;
        // 1 gives LAYER_TYPE_HARDWARE; 2 gives LAYER_TYPE_NONE with compositing layers disabled;
        // any other value gives LAYER_TYPE_NONE with compositing layers allowed.
        if (i == 1) {
            ((View) this.layer).setLayerType(2, paint2);
        } else if (i == 2) {
            ((View) this.layer).setLayerType(0, paint2);
            z = false;
        } else {
            ((View) this.layer).setLayerType(0, paint2);
        }
        GraphicsLayerView view = this.layer;
        view.setCanUseCompositingLayer$ui_graphics(z);
    }
}
