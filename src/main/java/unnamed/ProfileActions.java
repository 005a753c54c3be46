/*
 * Runs one of eleven UI actions, chosen by the stored action number, each time it is invoked, and
 * always returns Unit. The lazy holder is resolved on every call and cast according to the action:
 * a StoryRouter for 0, 1 and any unhandled number, and an ElementType for 2 to 9. Actions 2 to 4
 * set the text color, 5 to 8 nudge an offset within its range, and 9 puts the element into a fixed
 * state.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import kotlin.Lazy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;

public final class ProfileActions implements Function0 {
    public final int action;
    /**
     * Must hold a StoryRouter or an ElementType to match the action, or the cast in invoke fails
     * with ClassCastException.
     */
    public final Lazy holder;

    public ProfileActions(Lazy lazyValue, int i) {
        this.action = i;
        this.holder = lazyValue;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        // Cases 5 to 8 use this as the candidate offset. It stays null when the current offset is
        // null, and then the state is left unchanged.
        Integer valueOf = null;
        Lazy lazyValue = this.holder;
        switch (i) {
            case 0:
                StoryRouter.showMessage((StoryRouter) lazyValue.getValue(), "profile");
                return Unit.INSTANCE;
            case 1:
                StoryRouter storyRouter = (StoryRouter) lazyValue.getValue();
                StoryRouter.open(storyRouter);
                return Unit.INSTANCE;
            case 2:
                ElementType elementType = (ElementType) lazyValue.getValue();
                // Cases 2, 3 and 4 differ only in the palette color they write: PRIMARY, SECONDARY
                // or TERTIARY.
                ColorValue colorValue = ColorPalette.PRIMARY;
                elementType.getClass();
                colorValue.getClass();
                elementType.textColor.setValue(colorValue);
                return Unit.INSTANCE;
            case 3:
                ElementType elementType2 = (ElementType) lazyValue.getValue();
                ColorValue colorValue2 = ColorPalette.SECONDARY;
                elementType2.getClass();
                colorValue2.getClass();
                elementType2.textColor.setValue(colorValue2);
                return Unit.INSTANCE;
            case 4:
                ElementType elementType3 = (ElementType) lazyValue.getValue();
                ColorValue colorValue3 = ColorPalette.TERTIARY;
                elementType3.getClass();
                colorValue3.getClass();
                elementType3.textColor.setValue(colorValue3);
                return Unit.INSTANCE;
            case 5:
                ElementType elementType4 = (ElementType) lazyValue.getValue();
                IntRange intRange = elementType4.horizontalRange;
                MutableIntState mutableIntState = elementType4.horizontalOffset;
                Integer valueOf2 = (Integer) mutableIntState.getValue();
                if (valueOf2 != null) {
                    valueOf = Integer.valueOf(valueOf2.intValue() - 2);
                }
                // A step is taken only if the new value lies inside the range. For example, offset
                // 10 in range 0..20 becomes 8, but offset 0 would give -2, which is outside, so it
                // stays 0.
                if (valueOf != null && intRange.contains(valueOf)) {
                    Integer num = (Integer) mutableIntState.getValue();
                    mutableIntState.setValue(num != null ? Integer.valueOf(num.intValue() - 2) : null);
                }
                return Unit.INSTANCE;
            case 6:
                ElementType elementType5 = (ElementType) lazyValue.getValue();
                IntRange intRange2 = elementType5.horizontalRange;
                MutableIntState mutableIntState2 = elementType5.horizontalOffset;
                Integer valueOf3 = (Integer) mutableIntState2.getValue();
                if (valueOf3 != null) {
                    // Case 6 moves right by 2 under the same range check; cases 7 and 8 do the
                    // same vertically with a step of 4.
                    valueOf = Integer.valueOf(valueOf3.intValue() + 2);
                }
                if (valueOf != null && intRange2.contains(valueOf)) {
                    Integer num2 = (Integer) mutableIntState2.getValue();
                    mutableIntState2.setValue(num2 != null ? Integer.valueOf(num2.intValue() + 2) : null);
                }
                return Unit.INSTANCE;
            case 7:
                ElementType elementType6 = (ElementType) lazyValue.getValue();
                IntRange intRange3 = elementType6.verticalRange;
                MutableIntState mutableIntState3 = elementType6.verticalOffset;
                Integer valueOf4 = (Integer) mutableIntState3.getValue();
                if (valueOf4 != null) {
                    valueOf = Integer.valueOf(valueOf4.intValue() - 4);
                }
                // For example, vertical offset 2 in range 0..40 would become -2, which is outside
                // the range, so it stays at 2.
                if (valueOf != null && intRange3.contains(valueOf)) {
                    Integer num3 = (Integer) mutableIntState3.getValue();
                    mutableIntState3.setValue(num3 != null ? Integer.valueOf(num3.intValue() - 4) : null);
                }
                return Unit.INSTANCE;
            case 8:
                ElementType elementType7 = (ElementType) lazyValue.getValue();
                IntRange intRange4 = elementType7.verticalRange;
                MutableIntState mutableIntState4 = elementType7.verticalOffset;
                Integer valueOf5 = (Integer) mutableIntState4.getValue();
                if (valueOf5 != null) {
                    valueOf = Integer.valueOf(valueOf5.intValue() + 4);
                }
                if (valueOf != null && intRange4.contains(valueOf)) {
                    Integer num4 = (Integer) mutableIntState4.getValue();
                    mutableIntState4.setValue(num4 != null ? Integer.valueOf(num4.intValue() + 4) : null);
                }
                return Unit.INSTANCE;
            case 9:
                ElementType elementType8 = (ElementType) lazyValue.getValue();
                elementType8.getClass();
                ColorValue colorValue4 = ColorPalette.TERTIARY;
                // Case 9 sets a fixed state: TERTIARY text color, offsets 18 and 24, the TAP
                // model, and visible. It writes the offsets directly, without the range checks of
                // cases 5 to 8.
                ListItemModel listItemModel = ListItemModel.TAP;
                colorValue4.getClass();
                elementType8.textColor.setValue(colorValue4);
                elementType8.horizontalOffset.setValue(18);
                elementType8.verticalOffset.setValue(24);
                elementType8.model.setValue(listItemModel);
                elementType8.visible.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // Any action number not handled above, including negative numbers, shows this
                // message.
                StoryRouter.showMessage((StoryRouter) lazyValue.getValue(), "auth with social networks");
                return Unit.INSTANCE;
        }
    }
}
