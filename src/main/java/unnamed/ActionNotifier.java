/*
 * Runs one pass over two item lists against an ActionState, as a Function1. The classId picks
 * whether items are cast to PrimaryActionItem (0) or SecondaryActionItem (any other value).
 * Otherwise both branches behave alike: mark the state busy, call j on every primary item and then
 * every secondary item, clear the busy mark, read the held state, and return Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionNotifier implements Function1 {
    public final int $r8$classId;
    public final MutableState $stateHolder;
    public final ArrayList $primaryItems;
    public final List $secondaryItems;

    public ActionNotifier(MutableState stateHolder, ArrayList primaryItems, List secondaryItems, boolean flag, int classId) {
        this.$r8$classId = classId;
        this.$stateHolder = stateHolder;
        this.$primaryItems = primaryItems;
        this.$secondaryItems = secondaryItems;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.$r8$classId;
        ArrayList arrayList = this.$primaryItems;
        MutableState mutableStateHolder = this.$stateHolder;
        ActionState actionState = (ActionState) obj;
        switch (classId) {
            case 0: {
                // isBusy stays true for the whole loop over both lists and is cleared only after
                // the last call returns.
                actionState.isBusy = true;
                int size = arrayList.size();
                // Items run in list order, primary list first; an empty list just skips its loop.
                for (int i = 0; i < size; i++) {
                    ((PrimaryActionItem) arrayList.get(i)).j(actionState);
                }
                List list = this.$secondaryItems;
                int secondarySize = ((Collection) list).size();
                for (int i = 0; i < secondarySize; i++) {
                    ((PrimaryActionItem) list.get(i)).j(actionState);
                }
                Unit unit = Unit.INSTANCE;
                actionState.isBusy = false;
                mutableStateHolder.getValue();
                return unit;
            }
            default: {
                // Same sequence as case 0, but every item in both lists must be a
                // SecondaryActionItem.
                actionState.isBusy = true;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((SecondaryActionItem) arrayList.get(i)).j(actionState);
                }
                List list = this.$secondaryItems;
                int secondarySize = ((Collection) list).size();
                for (int i = 0; i < secondarySize; i++) {
                    ((SecondaryActionItem) list.get(i)).j(actionState);
                }
                Unit unit = Unit.INSTANCE;
                actionState.isBusy = false;
                mutableStateHolder.getValue();
                return unit;
            }
        }
    }
}
