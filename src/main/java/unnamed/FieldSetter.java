/*
 * Sets a reflected Field on a fixed receiver and returns Unit.
 */
package unnamed;

import java.lang.reflect.Field;

import kotlin.Unit;

public final class FieldSetter extends MethodCallerBase implements BoundCaller {
    public final Object receiver;

    public FieldSetter(Field field, boolean isInstance, Object receiver) {
        super(field, isInstance, false);
        this.receiver = receiver;
    }


    @Override
    public final Object call(Object[] args) throws IllegalAccessException {
        // Fails fast on a null argument array; after checkArguments, the first argument becomes
        // the field's new value.
        args.getClass();
        this.checkArguments(args);
        ((Field) member).set(receiver, ArrayUtilsKt.first(args));
        return Unit.INSTANCE;
    }
}
