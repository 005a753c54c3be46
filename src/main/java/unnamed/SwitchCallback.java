/*
 * Adapter that turns a no-argument action into a one-argument function, with its behavior fixed by
 * a kind chosen at construction. Kinds 0, 2, 3 and 4 cast the argument, ignore it, run the action
 * and return Unit. Kind 1 stores the action's float in a Canvas2. Kind 5 publishes that float as
 * progress semantics. Kinds 6 to 8 return the action's result. Any other kind runs the action only
 * when the argument is a focused FocusState.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.semantics.ProgressBarRangeInfo;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwitchCallback implements Function1 {
    public final Function0 action;

    public final Object invoke(final Object t) {
        // Each branch casts the argument to the type its kind expects, so a mismatched argument
        // throws ClassCastException.
        switch (kind) {
            case 0:
                ((Integer) t).intValue();
                this.action.invoke();

                return Unit.INSTANCE;
            case 1:
                ((Canvas2) t).setValue(((Number) this.action.invoke()).floatValue());

                return Unit.INSTANCE;
            case 2:
                Criteria it = (Criteria) t;
                this.action.invoke();

                return Unit.INSTANCE;
            case 3:
                Throwable error = (Throwable) t;
                this.action.invoke();

                return Unit.INSTANCE;
            case 4:
                Offset offset = (Offset) t;
                this.action.invoke();

                return Unit.INSTANCE;
            case 5:
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) t;
                Object object = this.action.invoke();
                // NaN counts as no value and falls back to 0.
                Float value = (Float) (Float.isNaN(((Number) object).floatValue()) ? null : object);
                float progress = value != null ? value.floatValue() : 0.0F;

                // The range is fixed at 0 to 1, and a step count of 0 makes the progress
                // continuous.
                ProgressBarRangeInfo info = new ProgressBarRangeInfo(progress, kotlin.ranges.RangesKt.rangeTo(0.0F, 1.0F), 0);
                SemanticsPropertiesKt.setProgressBarRangeInfo(receiver, info);

                return Unit.INSTANCE;
            case 6:
                return this.action.invoke();
            case 7:
                ((Float) t).floatValue();
                // The float is returned unboxed and then boxed again as a Float for the Object
                // return type.
                return ((Number) this.action.invoke()).floatValue();
            case 8:
                Density flow = (Density) t;
                return (Offset) this.action.invoke();
            default:
                androidx.compose.ui.focus.FocusState flag = (androidx.compose.ui.focus.FocusState) t;
                // When the argument is not focused, nothing runs and Unit is still returned.
                if (flag.isFocused()) {
                    this.action.invoke();
                }

                return Unit.INSTANCE;
        }
    }

    /**
     * This selects the branch in invoke and is set only by the constructor.
     */
    public final int kind;

    public SwitchCallback(final int kind, final Function0 action) {
        this.kind = kind;
        this.action = action;
    }
}
