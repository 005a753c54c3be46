/*
 * Holds one shared timing spec, built once at class load: a 300 ms tween using the default easing.
 */
package unnamed;

public abstract class AnimationDefaults {
    public static final IndexedEffectFactory DEFAULT_TIMING;
    static {
        DefaultEasing easing = DefaultEasing.INSTANCE;
        DEFAULT_TIMING = AnimationSpecs.tween(300, 0, easing, 2);
    }
}
