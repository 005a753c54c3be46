/*
 * Packs the values captured for one sign-in method's row into a single Function0, so the row can
 * take it as its click handler. Of the fifteen fields, invoke reads only three: onClick, item and
 * context. The rest are stored but not used here.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Shape;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * A sign-in method's click in EmailLoginOptionsContent: runs the captured click callback, then starts the method's
 * sign-in activity (the entry's intent) from the captured context. The other captured values are kept as the content
 * hands them over.
 */
public final class MethodClickAction implements Function0<Unit> {
    public final String methodName;
    public final MutableState clickState;
    public final AuthMethod method;
    public final AuthMethod selected;
    public final MutableState rowState;
    public final CoroutineScope scope;
    public final AuthEntry item;
    public final Context context;
    public final String labelText;
    public final Function0 onClick;
    public final Lazy textStyle;
    public final Lazy labelStyle;
    public final MutableState iconState;
    public final Shape shape;
    public final MutableState contentState;

    /**
     * Parameters map one-to-one onto fields in declaration order. Several share a type
     * (MutableState, AuthMethod, Lazy), so a swapped argument still compiles.
     */
    public MethodClickAction(String methodName, MutableState clickState, AuthMethod method, AuthMethod selected,
            MutableState rowState, CoroutineScope scope, AuthEntry item, Context context, String labelText,
            Function0 onClick, Lazy textStyle, Lazy labelStyle, MutableState iconState, Shape shape,
            MutableState contentState) {
        this.methodName = methodName;
        this.clickState = clickState;
        this.method = method;
        this.selected = selected;
        this.rowState = rowState;
        this.scope = scope;
        this.item = item;
        this.context = context;
        this.labelText = labelText;
        this.onClick = onClick;
        this.textStyle = textStyle;
        this.labelStyle = labelStyle;
        this.iconState = iconState;
        this.shape = shape;
        this.contentState = contentState;
    }

    @Override
    public Unit invoke() {
        // The callback runs first; if it throws, no activity is started.
        onClick.invoke();
        // The intent is read from the entry at click time, not when this object is built.
        Intent intent = item.getIntent();
        context.startActivity(intent);
        // Java must return Unit.INSTANCE explicitly to satisfy Function0<Unit>.
        return Unit.INSTANCE;
    }
}
