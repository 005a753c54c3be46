/*
 * Static helpers for Compose modifiers: one appends a draggable element whose omitted arguments
 * are filled from a bit mask, the other replaces NaN halves of a packed float pair.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.foundation.gestures.DraggableState;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.util.InlineClassHelperKt;

public abstract class ComposeModifiers {
	public static final Axis defaultSpec = new Axis(3, 1, null);
	public static final Axis alternateSpec = new Axis(3, 2, null);

	public static Modifier createToggleModifier(Modifier modifier, DraggableState state, Orientation orientation, boolean enabled, MutableInteractionSource reverseDirection, boolean swipeDetector, ComposeRenderer swipeAmountTimeline, ComposeRenderer textState, boolean reverseDirection2, int i) {
        // Bits of i mark arguments left out: 8 sets the interaction source to null, 32 swaps in
        // defaultSpec, 128 forces the last flag to false; for example i = 40 (8 | 32) applies only
        // the first two.
        if ((i & 8) != 0) {
            reverseDirection = null;
        }
		MutableInteractionSource disposable = reverseDirection;
		ComposeRenderer amountTimeline = swipeAmountTimeline;
		if ((i & 32) != 0) {
			amountTimeline = defaultSpec;
		}
		boolean animateEvenIfvo = (i & 128) != 0 ? false : reverseDirection2;

        return modifier.then(new androidx.compose.foundation.gestures.DraggableElement(state, orientation, enabled, disposable, swipeDetector, amountTimeline, textState, animateEvenIfvo));
    }

	public static final long sanitizeSize(long origin) {
        // Each NaN half of the packed pair becomes 0.0f and other values pass through, so (NaN,
        // 4.5) packs back as (0.0, 4.5).
        return InlineClassHelperKt.packFloats(Float.isNaN(InlineClassHelperKt.unpackFloat1(origin)) ? 0.0f : InlineClassHelperKt.unpackFloat1(origin), Float.isNaN(InlineClassHelperKt.unpackFloat2(origin)) ? 0.0f : InlineClassHelperKt.unpackFloat2(origin));
    }
}
