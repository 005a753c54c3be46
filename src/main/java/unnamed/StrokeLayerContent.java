/*
 * Lottie stroke content whose paint color comes from a color keyframe animation registered on its
 * layer. draw skips hidden shapes; otherwise it sets the current color and, if present, a color
 * filter before the base stroke drawing runs. addValueCallback can redirect the color or install a
 * color filter animation, which replaces any earlier one on the layer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;

public final class StrokeLayerContent extends StrokeContentBase {
    public final ColorKeyframeAnimation colorAnimation;
    public final String name;
    public final boolean hidden;
    public final LayerBase layer;
    public ValueCallbackKeyframeAnimation colorFilterAnimation;

    public StrokeLayerContent(DrawableHost drawable, LayerBase layer, StrokeShape shape) {
        // Cap ordinal 0 maps to BUTT, 1 to ROUND and any other to SQUARE. Join ordinal 0 maps to
        // MITER, 1 to ROUND, 2 to BEVEL and any other to null.
        super(drawable, layer,
                switch (EnumOrdinals.ordinal(shape.capType)) { case 0 -> Paint.Cap.BUTT; case 1 -> Paint.Cap.ROUND; default -> Paint.Cap.SQUARE; },
                switch (EnumOrdinals.ordinal(shape.joinType)) { case 0 -> Paint.Join.MITER; case 1 -> Paint.Join.ROUND; case 2 -> Paint.Join.BEVEL; default -> null; },
                shape.miterLimit, shape.opacity, shape.width, shape.dashes, shape.dashOffset);
        this.layer = layer;
        name = shape.name;
        hidden = shape.hidden;
        // The color animation is registered with the layer so the layer's progress drives it, and
        // this content is added as its update listener.
        KeyframeAnim animation = shape.color.createAnimation();
        colorAnimation = (ColorKeyframeAnimation) animation;
        animation.addUpdateListener(this);
        layer.addAnimation(animation);
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int alpha) {
        // A hidden shape draws nothing, not even the base stroke.
        if (hidden) {
            return;
        }
        ColorKeyframeAnimation colorAnimation = this.colorAnimation;
        // The color is recomputed on every draw from the current keyframe and the interpolated
        // progress.
        int color = colorAnimation.getIntValue(colorAnimation.keyframes.getCurrentKeyframe(),
                colorAnimation.getInterpolatedProgress());
        Paint paint = this.paint;
        paint.setColor(color);
        ValueCallbackKeyframeAnimation colorFilterAnimation = this.colorFilterAnimation;
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }
        // The base class draws with the paint just configured above.
        super.draw(canvas, matrix, alpha);
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void addValueCallback(ValueCallbackHolder callback, Object property) {
        // The base class handles its own properties first; color and color filter are handled
        // below.
        super.addValueCallback(callback, property);
        PointF origin = AnimProperties.ORIGIN;
        // Property key for the stroke color.
        Integer strokeColor = 2;
        KeyframeAnim colorAnimation = this.colorAnimation;
        // The reference comparison matches boxed 2, because autoboxing reuses cached Integer
        // objects for small values.
        if (property == strokeColor) {
            colorAnimation.setValueCallback(callback);
            return;
        }
        if (property == AnimProperties.COLOR_FILTER) {
            ValueCallbackKeyframeAnimation previous = this.colorFilterAnimation;
            LayerBase layer = this.layer;
            // The previous filter animation leaves the layer before the new one is added, so only
            // the newest is driven and notifies this content.
            if (previous != null) {
                layer.removeAnimation(previous);
            }
            (this.colorFilterAnimation = new ValueCallbackKeyframeAnimation(callback, null)).addUpdateListener(this);
            layer.addAnimation(this.colorFilterAnimation);
        }
    }
}
