/*
 * Function1 with two behaviours, selected by kind. Kind 0 is built from a draft list, takes a
 * LazyListScope and adds one lazy item per list element, each drawn by a DraftItemAdapterItems
 * that holds the list, selections, draft, both flags and callback. Kind 1 is built from text-field
 * state and takes a tap Offset. It requests focus or shows the keyboard, then moves the cursor to
 * the tapped character or passes the tap to the selection handler. Both kinds return Unit.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.input.TextFieldValue;

public final class DraftListAction implements Function1 {
    public final int kind;
    public final Object subject;
    /**
     * The four Object fields hold different types in each kind and are cast back in invoke; the
     * constructor used decides which types they hold.
     */
    public final Object values;
    public final Object item;
    /**
     * In kind 1, allowLongPoll set to true stops the keyboard being shown, and isClickable gates
     * all cursor handling.
     */
    public final boolean allowLongPoll;
    public final boolean isClickable;
    public final Object handler;

    public DraftListAction(List list, Integer[] numArr, FirstPollDraft firstPollDraft, boolean z, boolean z2, Function1 function1) {
        this.kind = 0;
        this.subject = list;
        this.values = numArr;
        this.item = firstPollDraft;
        this.allowLongPoll = z;
        this.isClickable = z2;
        this.handler = function1;
    }

    public DraftListAction(Animation animation, TextLayoutHolder textLayoutHolder, boolean z, boolean z2, ShellModel contentAnimator, androidx.compose.ui.text.input.OffsetMapping cursorAnimator) {
        this.kind = 1;
        this.subject = animation;
        this.values = textLayoutHolder;
        this.allowLongPoll = z;
        this.isClickable = z2;
        this.item = contentAnimator;
        this.handler = cursorAnimator;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) this.subject;
                Integer[] selections = (Integer[]) this.values;
                FirstPollDraft draft = (FirstPollDraft) this.item;
                Function1 callback = (Function1) this.handler;
                LazyListScope addItems = (LazyListScope) obj;
                int size = list.size();
                // The item count is the list size, read once here; the adapter, wrapped in a
                // ComposableProvider, draws each item from the same list.
                SetReadonlyException setReadonlyException = new SetReadonlyException(list, 3);
                DraftItemAdapterItems firstPollDraftItemsAdapter = new DraftItemAdapterItems(list, selections, draft, this.allowLongPoll, this.isClickable, callback);
                addItems.items(size, setReadonlyException, new ComposableProvider(-1942245546, firstPollDraftItemsAdapter, true));
                return Unit.INSTANCE;
            default:
                Animation animation = (Animation) this.subject;
                TextLayoutHolder textLayoutHolder = (TextLayoutHolder) this.values;
                ShellModel contentAnimator = (ShellModel) this.item;
                androidx.compose.ui.text.input.OffsetMapping cursorAnimator = (androidx.compose.ui.text.input.OffsetMapping) this.handler;
                Offset offset = (Offset) obj;
                // Without focus, the tap only requests focus on the layout holder. With focus and
                // allowLongPoll false, it shows the software keyboard if a controller exists.
                if (!animation.hasFocus()) {
                    TextLayoutHolder defaultHolder = TextLayoutHolder.DEFAULT;
                    textLayoutHolder.requestFocus();
                } else if (!this.allowLongPoll) {
                    SoftwareKeyboard handle = animation.keyboardController;
                    if (handle != null) {
                        ((DisposableImpl) handle).show();
                    }
                }
                // Cursor handling runs only when the field has focus and isClickable is true.
                if (animation.hasFocus()) {
                    if (this.isClickable) {
                        if (animation.getDragMode() != DragMode.Selection) {
                            TextLayoutResult d = animation.getLayoutResult();
                            if (d != null) {
                                // The tap position is mapped to a character offset in the laid-out
                                // text, converted back to the untransformed text, and sent through
                                // onValueChange as a collapsed selection at that index; for
                                // example, a tap on character 4 gives the range 4 to 4.
                                long j = PackedOffsets.unbox(offset);
                                TextFieldState textFieldState2 = animation.fieldValue;
                                ValueChangeCallback function1 = animation.onValueChange;
                                int i = cursorAnimator.transformedToOriginal(d.getOffsetForPosition(j, true));
                                function1.invoke(Selection.copy(textFieldState2.annotatedString, null, FragmentNavigationHelper.textRange(i, i), 5));
                                // Cursor drag mode is entered only for non-empty text.
                                if (((TextFieldValue) animation.textState.value).getText().length() > 0) {
                                    ((MutableState) animation.dragModeState).setValue(DragMode.Cursor);
                                }
                            }
                        } else {
                            // In Selection drag mode, the tap goes to contentAnimator instead of
                            // moving the cursor.
                            contentAnimator.handleTap(offset);
                        }
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
