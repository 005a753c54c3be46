/*
 * A single Function1 class that stands for many small callbacks. The type set at construction
 * picks one branch, and invoke either writes its argument (or a value derived from it) into the
 * held MutableState or calls a function stored in that state. Every branch except case 12 returns
 * Unit.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.TextLayoutResult;

public final class StateUpdater implements Function1 {
    /**
     * Cases 0 to 15 are distinct; any other value takes the default branch, which stores the
     * argument as a Uri.
     */
    public final int type;
    public final MutableState state;


    public StateUpdater(MutableState mutableState, int i) {
        this.type = i;
        this.state = mutableState;
    }


    @Override
    public final Object invoke(Object p1) {
        int i = this.type;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                ((Boolean) p1).getClass();
                mutableState.setValue((Boolean) p1);
                return Unit.INSTANCE;
            case 1:
                ((TextLayoutResult) p1).getClass();
                mutableState.setValue((TextLayoutResult) p1);
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue((Selection) p1);
                return Unit.INSTANCE;
            case 3:
                mutableState.setValue((Selection) p1);
                return Unit.INSTANCE;
            case 4:
                ChoiceResult updateChoices = (ChoiceResult) p1;
                MutableState mutableState2 = this.state;
                // Stores alternate when useAlternate is true, and value otherwise.
                mutableState2.setValue(updateChoices.useAlternate ? updateChoices.alternate : updateChoices.value);
                return Unit.INSTANCE;
            case 5:
                List it = (List) p1;
                MutableState ph = this.state;
                // A null state is skipped here, so the list is silently dropped.
                if (ph != null) {
                  ph.setValue(it);
                }
                return Unit.INSTANCE;
            case 6:
                ((Float) p1).getClass();
                ((Function1) mutableState.getValue()).invoke((Float) p1);
                return Unit.INSTANCE;
            case 7:
                ((String) p1).getClass();
                // Parses the string into a Uri before storing it.
                mutableState.setValue(Uri.parse((String) p1));
                return Unit.INSTANCE;
            case 8:
                ((TextLayoutResult) p1).getClass();
                mutableState.setValue((TextLayoutResult) p1);
                return Unit.INSTANCE;
            case 9:
                ((TextLayoutResult) p1).getClass();
                TextLayoutResult result = (TextLayoutResult) p1;
                // Sets true only when the layout has more than one line and never resets the state
                // to false. For example, a line count of 1 leaves the state unchanged.
                if (result.getLineCount() > 1) {
                    mutableState.setValue(true);
                }
                return Unit.INSTANCE;
            case 10:
                mutableState.setValue((Uri) p1);
                return Unit.INSTANCE;
            case 11:
                mutableState.setValue((Selection) p1);
                return Unit.INSTANCE;
            case 12:
                ((Float) p1).getClass();
                // Returns the stored function's numeric result converted to a Float, instead of
                // Unit.
                return Float.valueOf(((Number) ((Function1) mutableState.getValue()).invoke((Float) p1)).floatValue());
            case 13:
                ((Boolean) p1).booleanValue();
                mutableState.setValue((Boolean) p1);
                return Unit.INSTANCE;
            case 14:
                Offset offset = (Offset) p1;
                // Passes the offset to the function stored in the state.
                Function1 function1 = (Function1) mutableState.getValue();
                function1.invoke(offset);
                return Unit.INSTANCE;
            case 15:
                mutableState.setValue((Selection) p1);
                return Unit.INSTANCE;
            default:
                mutableState.setValue((Uri) p1);
                return Unit.INSTANCE;
        }
    }
}
