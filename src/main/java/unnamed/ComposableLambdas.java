/*
 * Packs fourteen Function2 lambdas into one class, one shared static instance per mode from 0 to
 * 13. The mode picked at construction chooses the body that invoke runs. Modes 0 and 1 look a key
 * up in one of the two maps of a MapPair. Modes 2 to 10 are composable bodies driven by a Composer
 * and an int of changed flags. Mode 11 is a constant false predicate, mode 12 reads system bar
 * insets, and the default branch turns a colour value into an ARGB int.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdas implements Function2 {
    /**
     * Mode 0 reads secondMap and mode 1 reads firstMap; go by the mode, not the field name.
     */
    public static final ComposableLambdas CACHE_MAP_GETTER = new ComposableLambdas(0);
    public static final ComposableLambdas BUCKET_GETTER = new ComposableLambdas(1);
    /**
     * Modes 2, 3 and 6 to 10 have no body beyond the skip check, while 4 and 5 draw
     * ComposableWidget content.
     */
    public static final ComposableLambdas COMPOSABLE_BODY_2 = new ComposableLambdas(2);
    public static final ComposableLambdas COMPOSABLE_BODY_3 = new ComposableLambdas(3);
    public static final ComposableLambdas COMPOSABLE_BODY_4 = new ComposableLambdas(4);
    public static final ComposableLambdas COMPOSABLE_BODY_5 = new ComposableLambdas(5);
    public static final ComposableLambdas COMPOSABLE_BODY_6 = new ComposableLambdas(6);
    public static final ComposableLambdas COMPOSABLE_BODY_7 = new ComposableLambdas(7);
    public static final ComposableLambdas COMPOSABLE_BODY_8 = new ComposableLambdas(8);
    public static final ComposableLambdas COMPOSABLE_BODY_9 = new ComposableLambdas(9);
    public static final ComposableLambdas COMPOSABLE_BODY_10 = new ComposableLambdas(10);
    public static final ComposableLambdas COMPOSABLE_BODY_11 = new ComposableLambdas(11);
    public static final ComposableLambdas COMPOSABLE_BODY_12 = new ComposableLambdas(12);
    /**
     * Mode 13 has no case of its own and is handled by the default colour branch, as would any
     * mode above 13.
     */
    public static final ComposableLambdas COMPOSABLE_BODY_13 = new ComposableLambdas(13);

    /**
     * Fixed per instance, so one instance always runs the same branch.
     */
    public final int mode;

    public ComposableLambdas(int i) {
        this.mode = i;
    }

    /** Compose's rememberComposableLambda, as the screens call it: block kept as a tracked composable lambda under key. */
    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        // The trailing 0 passes no changed bits to the Compose runtime.
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        boolean z13 = false;
        // A mode with no case of its own goes to the default branch, which casts p2 to ColorValue.
        switch (mode) {
            case 0: {
                MapPair maps = (MapPair) p1;
                Object key = p2;
                // The getClass calls throw NullPointerException on a null map pair or key before
                // the lookup runs.
                maps.getClass();
                key.getClass();

                // Returns whatever secondMap's get gives for the key.
                return maps.secondMap.get(key);
            }
            case 1: {
                MapPair maps = (MapPair) p1;
                Object key = p2;
                maps.getClass();
                key.getClass();

                // Same as mode 0 but against firstMap.
                return maps.firstMap.get(key);
            }
            case 2: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                // z13 is true unless the low two bits of the changed flags equal 2; for example, 2
                // and 6 give false, while 0, 1 and 3 give true.
                if ((intValue & 3) != 2) {
                    z13 = true;
                }
                Composer composerInstance = composer;
                // Composers.shouldExecute receives the lowest flag bit and z13. When it returns
                // false, the composer skips to the end of the group, so the group's recorded
                // content is reused rather than re-emitted.
                if (!Composers.shouldExecute(composerInstance, intValue & 1, z13)) {
                    composerInstance.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 3: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) != 2) {
                    z13 = true;
                }
                Composer composerInstance = composer;
                if (!Composers.shouldExecute(composerInstance, intValue & 1, z13)) {
                    composerInstance.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 4: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) != 2) {
                    z13 = true;
                }
                Composer composerInstance = composer;
                if (Composers.shouldExecute(composerInstance, intValue & 1, z13)) {
                    // When the body must run, it draws ComposableWidget content with null, zero
                    // and default arguments and the fixed flags 196608.
                    ComposableWidget.INSTANCE.Content(null, 0.0F, 0.0F, null, 0L, composerInstance, 196608);
                } else {
                    composerInstance.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 5: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) != 2) {
                    z13 = true;
                }
                Composer composerInstance = composer;
                if (Composers.shouldExecute(composerInstance, intValue & 1, z13)) {
                    ComposableWidget.INSTANCE.Content(null, 0.0F, 0.0F, null, 0L, composerInstance, 196608);
                } else {
                    composerInstance.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 6: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) != 2) {
                    z13 = true;
                }
                Composer composerInstance = composer;
                if (!Composers.shouldExecute(composerInstance, intValue & 1, z13)) {
                    composerInstance.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 7: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) != 2) {
                    z13 = true;
                }
                Composer composerInstance = composer;
                if (!Composers.shouldExecute(composerInstance, intValue & 1, z13)) {
                    composerInstance.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 8: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) != 2) {
                    z13 = true;
                }
                Composer composerInstance = composer;
                if (!Composers.shouldExecute(composerInstance, intValue & 1, z13)) {
                    composerInstance.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 9: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) != 2) {
                    z13 = true;
                }
                Composer composerInstance = composer;
                if (!Composers.shouldExecute(composerInstance, intValue & 1, z13)) {
                    composerInstance.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 10: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) != 2) {
                    z13 = true;
                }
                Composer composerInstance = composer;
                if (!Composers.shouldExecute(composerInstance, intValue & 1, z13)) {
                    composerInstance.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 11: {
                Object first = p1;
                Object second = p2;
                // Ignores both arguments and always answers false.
                return Boolean.FALSE;
            }

            case 12: {
                final Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                final Composer composerInstance1 = composer;
                // The insets read is wrapped in a replace group keyed by a fixed int, and the
                // group is ended before returning. The int argument is unboxed but otherwise
                // unused.
                composerInstance1.startReplaceGroup(-511854661);
                final ComposableWidget widget = ComposableWidget.INSTANCE;
                final WindowInsets limitedInsets = widget.getSystemBarInsets(composerInstance1, 0);
                composerInstance1.endReplaceGroup();
                return limitedInsets;
            }

            default: {
                Object scope = p1;
                long j = ((ColorValue) p2).value;
                // A colour value of exactly 16 gives Boolean.FALSE. Any other value is converted
                // by GraphicsUtils.toArgb, so the result is either a Boolean or an Integer and
                // callers must check which.
                return j == 16L ? (Object) Boolean.FALSE : Integer.valueOf(GraphicsUtils.toArgb(j));
            }
        }
    }
}
