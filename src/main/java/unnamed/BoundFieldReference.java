/*
 * Reads a reflected field from a fixed receiver: call validates the argument array, then returns
 * the field's value on that receiver.
 */
package unnamed;

import java.lang.reflect.Field;

public final class BoundFieldReference extends FieldCaller implements BoundCaller {
    public final Object receiver;

    public BoundFieldReference(Field field, Object obj) {
        super(field, false);
        this.receiver = obj;
    }

    @Override
    public final Object call(Object[] objArr) throws IllegalAccessException {
        objArr.getClass();
        ViewModelDelegateFactory.checkArguments(this, objArr);
        return ((Field) this.member).get(this.receiver);
    }
}
