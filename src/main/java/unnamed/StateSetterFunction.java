/*
 * Stores its argument into a Compose MutableState and then passes the same value to a callback,
 * with kind choosing how the argument is cast and whether it is filtered. Both constructors set
 * the same three fields; only their parameter order differs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class StateSetterFunction implements Function1 {

    /**
     * Fixed at construction. 0 expects a Boolean, 1 an InputFieldValue and 5 a String of at most
     * 100 characters; every other kind takes a plain String.
     */
    public final int kind;
    public final Function1 callback;
    public final MutableState state;

    public StateSetterFunction(Function1 callback, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    public StateSetterFunction(MutableState state, Function1 callback, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        // Every branch writes the state before the callback runs and returns Unit. An argument of
        // the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                Boolean isBoolean = (Boolean) p1;
                state.setValue(isBoolean);
                callback.invoke(isBoolean);
                return unit;
            case 1:
                // currentValue() is called twice, once for the state and once for the callback.
                InputFieldValue fieldValue = (InputFieldValue) p1;
                state.setValue(fieldValue.currentValue());
                callback.invoke(fieldValue.currentValue());
                return unit;
            case 2:
                String isString = (String) p1;
                state.setValue(isString);
                callback.invoke(isString);
                return unit;
            case 3:
                String isString_ = (String) p1;
                state.setValue(isString_);
                callback.invoke(isString_);
                return unit;
            case 4:
                String isString__ = (String) p1;
                state.setValue(isString__);
                callback.invoke(isString__);
                return unit;
            case 5:
                String isString___ = (String) p1;
                // Longer input is dropped silently: a 101-character string changes neither the
                // state nor the callback, yet Unit is still returned.
                if(isString___.length() <= 100) {
                    state.setValue(isString___);
                    callback.invoke(isString___);
                }
                return unit;
            case 6:
                String isString____ = (String) p1;
                state.setValue(isString____);
                callback.invoke(isString____);
                return unit;
            case 7:
                String isString_____ = (String) p1;
                state.setValue(isString_____);
                callback.invoke(isString_____);
                return unit;
            case 8:
                String isString______ = (String) p1;
                state.setValue(isString______);
                callback.invoke(isString______);
                return unit;
            case 9:
                String isString_______ = (String) p1;
                state.setValue(isString_______);
                callback.invoke(isString_______);
                return unit;
            default:
                String isString________ = (String) p1;
                state.setValue(isString________);
                callback.invoke(isString________);
                return unit;
        }
    }

}
