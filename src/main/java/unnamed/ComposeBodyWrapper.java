/*
 * Holds the host state, an enabled flag and sixteen callbacks so that HostContent can be called
 * later as a two-argument function taking the Composer. invoke forwards every stored value
 * unchanged, in constructor order, together with the Composer and a fixed changed-flags value.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeBodyWrapper implements Function2 {
    public final HostState host;
    public final boolean enabled;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Function0 onTertiary;
    public final Function1 onInput;
    public final Function1 onChange;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function1 onValue;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function0 onReset;
    public final Function0 onRefresh;
    public final Function0 onLoad;
    public final Function0 onRetry;
    public final Function0 onFinish;

    /**
     * Each argument is stored in the field at the same position. Many callbacks share the type
     * Function0, so a swapped pair compiles without error; keep this order in line with
     * HostContent's parameter list.
     */
    public ComposeBodyWrapper(HostState hostState, boolean z, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function1 function12, Function1 function13, Function0 function04, Function0 function05, Function1 function14, Function0 function06, Function0 function07, Function0 function08, Function0 function09, Function0 function010, Function0 function011, Function0 function012, int i) {
        this.host = hostState;
        this.enabled = z;
        this.onPrimary = function0;
        this.onSecondary = function02;
        this.onTertiary = function03;
        this.onInput = function1;
        this.onChange = function12;
        this.onSelect = function13;
        this.onDismiss = function04;
        this.onConfirm = function05;
        this.onValue = function14;
        this.onOpen = function06;
        this.onClose = function07;
        this.onReset = function08;
        this.onRefresh = function09;
        this.onLoad = function010;
        this.onRetry = function011;
        this.onFinish = function012;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ComposeFlags.updateChangedFlags(114819079);
        // Arguments follow the field declaration order: host, enabled, the first three actions,
        // the three Function1 handlers, dismiss and confirm, onValue, then the seven remaining
        // actions.
        HostContentKt.HostContent(this.host, this.enabled, this.onPrimary, this.onSecondary, this.onTertiary,
                this.onInput, this.onChange, this.onSelect, this.onDismiss, this.onConfirm,
                this.onValue, this.onOpen, this.onClose, this.onReset, this.onRefresh,
                this.onLoad, this.onRetry, this.onFinish, composer, changed);
        return Unit.INSTANCE;
    }
}
