/*
 * Compose functions that build a tooltip. TooltipBox remembers a mutable state and a scope wrapped
 * around it, wraps the content and arrow lambdas, and hands them to TooltipPopup.show.
 * TooltipSurface resolves default arguments, attaches a placement element when a measured size is
 * present, and draws a surface whose shape follows a remembered bounds state. Both functions
 * follow the restart-group protocol: they compute change flags per parameter, then either run the
 * body or skip it, and they register a block that re-invokes the function with the captured
 * arguments.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class TooltipKt {
    public static final float PaddingValues = 16f;
    public static final float ArrowHeight = 24f;
    public static final float ContentPaddingVertical = 16f;
    public static final float ArrowOffset = 8f;
    public static final float MaxWidth = 36f;

    /**
     * After a composing pass, modifier, dismissOnClickOutside and focusable are overwritten, so
     * the restart block captures Spacing.none and true instead of the caller's values.
     */
    public static final void TooltipBox(
            AnchorProvider anchor,
            ComposableLambda content,
            androidx.compose.material3.TooltipState readyState,
            Modifier modifier,
            boolean dismissOnClickOutside,
            boolean focusable,
            ComposableLambda arrowContent,
            Composer composer,
            int changed) {
        int y;
        Composer composer3 = (Composer) composer;
        // Opens a restart group under a fixed key so that this call can be recomposed on its own;
        // it is paired with endRestartGroup below.
        composer3.startRestartGroup(2055306788);
        // When the caller's bits for anchor are zero, the composer compares it: a change adds 4
        // and no change adds 2; for example, changed = 0 with a changed anchor gives y = 4.
        if ((changed & 6) == 0) {
            y = (composer3.changed(anchor) ? 4 : 2) | changed;
        } else {
            y = changed;
        }
        if ((changed & 48) == 0) {
            y |= composer3.changedInstance(content) ? 32 : 16;
        }
        // readyState is compared by equality or by instance depending on bit 512 of changed, and a
        // fixed mask is then ORed in for slots that are not compared here.
        int y2 = ((changed & 384) == 0
                ? y | (((changed & 512) == 0 ? composer3.changed(readyState) : composer3.changedInstance(readyState)) ? 256 : 128)
                : y) | 1797120;
        if ((changed & 12582912) == 0) {
            y2 |= composer3.changedInstance(arrowContent) ? 8388608 : 4194304;
        }
        // The body runs when shouldExecute allows it, based on the lowest flag bit and on whether
        // every compared slot reports unchanged; otherwise the group is skipped and the previous
        // output is kept.
        if (Composers.shouldExecute(composer3, y2 & 1, (y2 & 4793491) != 4793490)) {
            LazyValue2 transition = Assertions.transition(readyState.getTransition(), "tooltip transition", composer3, 48);
            // On first composition the empty marker is returned, so a state holding null is
            // created once and stored; later passes reuse that state.
            Object value = composer3.rememberedValue();
            EmptyMarker emptyMarker = ComposeEmptyStates.empty;
            if (value == emptyMarker) {
                value = androidx.compose.runtime.e.e(null);
                composer3.updateRememberedValue(value);
            }
            MutableState mutableState = (MutableState) value;
            Object value2 = composer3.rememberedValue();
            if (value2 == emptyMarker) {
                // The scope is built once around the same state, so the arrow lambda and the scope
                // share it.
                value2 = new androidx.compose.material3.TooltipScopeImpl(new SwitchSupplier(mutableState, 16));
                composer3.updateRememberedValue(value2);
            }
            androidx.compose.material3.TooltipScopeImpl positionState = (androidx.compose.material3.TooltipScopeImpl) value2;
            // Lambdas remembered under fixed keys keep their identity across recompositions while
            // capturing the current arguments.
            ComposableLambda arrowLambda = ComposableLambdas.rememberLambda(829623798, composer3, new SwitchComposable(10, mutableState, arrowContent));
            ComposableLambda contentLambda = ComposableLambdas.rememberLambda(336389722, composer3, new TransitionContent(transition, content, positionState));
            // Slices of y2 are forwarded together with a fixed mask as the popup's change flags.
            TooltipPopup.show(anchor, contentLambda, readyState, arrowLambda, composer3, (y2 & 14) | 12582960 | (y2 & 896) | (y2 & 7168) | (57344 & y2) | (458752 & y2) | (3670016 & y2));
            modifier = Spacing.none;
            dismissOnClickOutside = true;
            focusable = true;
        } else {
            composer3.skipToGroupEnd();
        }
        Modifier modifier2 = modifier;
        // endRestartGroup can return null; otherwise the block re-invokes TooltipBox with the
        // original changed value.
        UpdateScope r = composer3.endRestartGroup();
        if (r != null) {
            r.block = new TooltipBoxUpdate(anchor, content, readyState, modifier2, dismissOnClickOutside, focusable, arrowContent, changed);
        }
    }

    /**
     * The placement element is attached only when measuredSize differs from the sentinel.
     */
    public static final void TooltipSurface(androidx.compose.material3.TooltipScopeImpl state, Modifier modifier, Function2 content, long measuredSize, float horizontalPadding, androidx.compose.ui.graphics.Shape containerShape, TooltipColors containerColor, float verticalPadding, Composer scope, int changed) {
        Composer composer = (Composer) scope;
        composer.startRestartGroup(-2125725529);

        // Uses the same per-slot comparison as TooltipBox: state is compared by equality or by
        // instance according to bit 8, and fixed bits are ORed in afterwards.
        int changedFlags = ((changed & 6) == 0
                ? (((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2) | changed
                : changed) | 48;

        if ((changed & 384) == 0) {
            changedFlags |= composer.changedInstance(null) ? 256 : 128;
        }

        if ((changed & 3072) == 0) {
            changedFlags |= composer.changedInstance(content) ? 2048 : 1024;
        }

        int changedFlags2 = ((changed & 24576) == 0 ? changedFlags | 8192 : changedFlags) | 196608;

        if ((changed & 1572864) == 0) {
            changedFlags2 |= composer.changed(containerShape) ? 1048576 : 524288;
        }

        int changedFlags3 = ((changed & 12582912) == 0
                ? changedFlags2 | (composer.changed(containerColor) ? 8388608 : 4194304)
                : changedFlags2) | 905969664;

        Modifier modifier2;
        if (Composers.shouldExecute(composer, changedFlags3 & 1, (changedFlags3 & 306783379) != 306783378)) {
            // startDefaults and endDefaults bracket the resolution of default parameters.
            composer.startDefaults();
            Spacing spacing = Spacing.none;
            int changedFlags4;

            // With bit 1 set and defaults still valid, the caller's arguments are kept; otherwise
            // the paddings, the modifier and measuredSize are all replaced by defaults, whatever
            // the caller passed.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Both branches clear the same bits from the flags.
                changedFlags4 = changedFlags3 & -57345;
                modifier2 = modifier;
            } else {
                changedFlags4 = changedFlags3 & -57345;
                horizontalPadding = TooltipPadding.defaultValue;
                verticalPadding = SurfaceElevation.defaultValue;
                modifier2 = spacing;
                // sentinel for "no measured size"
                measuredSize = 9205357640488583168L;
            }
            composer.endDefaults();

            // A bounds state from BoundsFactory is remembered once and shared by the placement
            // element and the anchored shape.
            Object value = composer.rememberedValue();
            EmptyMarker emptyMarker = ComposeEmptyStates.empty;
            if (value == emptyMarker) {
                value = androidx.compose.runtime.e.e(BoundsFactory.create());
                composer.updateRememberedValue(value);
            }

            MutableState mutableState = (MutableState) value;

            Modifier modifier3;
            if (measuredSize != 9205357640488583168L) {
                // Replace groups with distinct keys keep the slot tables of the two branches
                // apart.
                composer.startReplaceGroup(1804245745);
                androidx.compose.runtime.ProvidableCompositionLocal densityKey = androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity();
                PixelDensity pixelDensity = (PixelDensity) composer.consume(densityKey);
                composer.startReplaceGroup(-784724216);

                // Converts the screen width in dp from the current Configuration to whole pixels
                // using the current density.
                int screenWidthPx = ((PixelDensity) composer.consume(densityKey)).roundToPx(((Configuration) composer.consume(AndroidCompositionLocals_androidKt.a)).screenWidthDp);

                composer.endReplaceGroup();

                int stateFlags = changedFlags4 & 14;
                // The listener is rebuilt when the state slot reports a change (4) or, under
                // instance comparison, when the composer sees a new instance; otherwise the
                // remembered listener is reused.
                boolean z = stateFlags == 4 || ((changedFlags4 & 8) != 0 && composer.changedInstance(state));
                Object value2 = composer.rememberedValue();

                if (z || value2 == emptyMarker) {
                    value2 = new SwitchFunction(state, 25);
                    composer.updateRememberedValue(value2);
                }

                Function1 listener = (Function1) value2;

                // The placement element is attached to Spacing.none, and the resolved modifier is
                // chained after it.
                modifier3 = Assertions.attach(spacing, new PlacementElement(listener, pixelDensity, mutableState, measuredSize, screenWidthPx)).then(modifier2);

                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1582234543);
                composer.endReplaceGroup();
                modifier3 = modifier2;
            }

            // The anchored shape is recreated only when containerShape counts as changed, either
            // from a fresh comparison or from flags that already mark it changed.
            boolean z2 = ((changedFlags4 & 3670016) ^ 1572864) > 1048576 && composer.changed(containerShape) || (changedFlags4 & 1572864) == 1048576;
            Object value4 = composer.rememberedValue();

            if (z2 || value4 == emptyMarker) {
                value4 = new AnchoredShape(containerShape, mutableState);
                composer.updateRememberedValue(value4);
            }

            AnchoredShape listener2 = (AnchoredShape) value4;

            Modifier modifier9 = SizeBounds.sizeIn(modifier3, 40f, 24f, horizontalPadding, 8);

            long positionSeed = containerColor.container;

            ComposableLambda composeSurfaceContent = ComposableLambdas.rememberLambda(-950255550, composer, new SwitchComposable(9, content, containerColor));
            // The flags are shifted right by 12 and masked, so only selected slots, together with
            // a fixed mask, are forwarded to surface.
            int i5 = changedFlags4 >> 12;
            Surfaces.surface(modifier9, listener2, positionSeed, 0L, 0f, verticalPadding, null, composeSurfaceContent, composer, (57344 & i5) | 12582912 | (i5 & 458752), 72);
        } else {
            composer.skipToGroupEnd();
            // A skipped pass keeps the caller's modifier for the restart block.
            modifier2 = modifier;
        }
        UpdateScope r = composer.endRestartGroup();
        if (r != null) {
            // The block captures the values as resolved above, including any defaults that were
            // substituted.
            r.block = new TooltipSurfaceUpdate(state, modifier2, content, measuredSize, horizontalPadding, containerShape, containerColor, verticalPadding, changed);
        }
    }
}
