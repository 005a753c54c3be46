/*
 * Builds a drop shadow from five animated values (color, opacity, direction, distance and radius)
 * and applies it to a paint. The constructor creates an animation for each value, listens to it
 * and registers it on the layer. Any change sets a dirty flag and is passed on to the delegate
 * listener. applyShadow recomputes only while the flag is dirty: it turns angle and distance into
 * x/y offsets and opacity into the color's alpha.
 */
package unnamed;

import android.graphics.Color;

import com.airbnb.lottie.model.layer.BaseLayer;

public final class ShadowEffect implements com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener {
    public final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener delegate;

    public final ColorValue colorProvider;
    public final FloatValue alpha;
    public final FloatValue angle;
    public final FloatValue distance;
    public final FloatValue blurRadius;
    /**
     * Starts true so the first applyShadow always computes. Each recompute clears it, and each
     * onValueChanged sets it again.
     */
    public boolean dirty;

    @Override
    public final void onValueChanged() {
        this.dirty = true;
        this.delegate.onValueChanged();
    }

    /**
     * Only opacity gets an external callback here, wrapped in a ShadowListener.
     */
    public final void setAlphaCallback(VariantHolder holder) {
        ShadowListener listener = new ShadowListener(holder);
        this.alpha.setValueCallback(listener);
    }

    public final void applyShadow(ShadowPaint shadowPaint) {
        if (!dirty) {
            return;
        }

        dirty = false;

        // degrees to radians
        double angle = ((Float) this.angle.getValue()).floatValue() * 0.017453292519943295;
        float distance = (Float) this.distance.getValue();

        // x uses sin of the angle, and cos(pi + angle) equals -cos(angle), so 0 degrees points
        // upward on screen. With distance 10, an angle of 0 gives (0, -10) and an angle of 90
        // gives roughly (10, 0).
        float xOffset = (float) Math.sin(angle) * distance;
        float yOffset = (float) Math.cos(3.141592653589793 + angle) * distance;

        int color = (Integer) colorProvider.getValue();

        // Opacity is rounded and used directly as the alpha over the provider's RGB, so it is
        // expected in the 0 to 255 range.
        color = Color.argb(Math.round(((Float) alpha.getValue()).floatValue()), Color.red(color), Color.green(color), Color.blue(color));

        shadowPaint.setShadowLayer(((Float) blurRadius.getValue()).floatValue(), xOffset, yOffset, color);
    }

    public ShadowEffect(com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener effect, BaseLayer models, ClassResolverCache provider) {
        dirty = true;
        this.delegate = effect;

        Observable colorObservable = ((com.airbnb.lottie.model.animatable.AnimatableColorValue) provider.color).createAnimation();
        colorProvider = (ColorValue) colorObservable;
        // Each animation is listened to, so its changes mark the shadow dirty, and is also added
        // to the layer.
        colorObservable.addListener(this);
        models.addAnimation(colorObservable);

        Observable alphaObservable = ((FloatSource) provider.opacity).createAnimation();
        alpha = (FloatValue) alphaObservable;
        alphaObservable.addListener(this);
        models.addAnimation(alphaObservable);

        Observable angleObservable = ((FloatSource) provider.direction).createAnimation();
        angle = (FloatValue) angleObservable;
        angleObservable.addListener(this);
        models.addAnimation(angleObservable);

        Observable distanceObservable = ((FloatSource) provider.distance).createAnimation();
        distance = (FloatValue) distanceObservable;
        distanceObservable.addListener(this);
        models.addAnimation(distanceObservable);

        Observable blurObservable = ((FloatSource) provider.radius).createAnimation();
        blurRadius = (FloatValue) blurObservable;
        blurObservable.addListener(this);
        models.addAnimation(blurObservable);
    }
}
