/*
 * Grows the array held in a reflected field by building a new, larger array and storing it back
 * through setValue. New items go either after or before the existing elements.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;

public final class ArrayFieldAppender extends FieldArrayHolder {
    public ArrayFieldAppender(Object owner, Object value, Object fieldRef, int mode) {
        super(owner, value, fieldRef, mode);
    }

    public final void appendItems(List list) {
        int length;
        Object[] current = (Object[]) getValue();
        if (current == null) {
            length = 0;
        } else {
            length = current.length;
        }
        // The new array takes the field's declared component type, so it can be stored back into a
        // field typed, for example, String[]. A null current value counts as length 0.
        Object[] combined = (Object[]) Array.newInstance(((Field) field).getType().getComponentType(), list.size() + length);
        if (current != null) {
            System.arraycopy(current, 0, combined, 0, current.length);
        }
        // Existing [a, b] plus list [c] gives [a, b, c].
        int index = length;
        for (Object obj : list) {
            combined[index] = obj;
            index++;
        }
        setValue(combined);
    }

    // Puts the new items in front of the existing array contents.
    public final void appendCollection(Collection collection) {
        Object[] current = (Object[]) getValue();
        int length = current == null ? 0 : current.length;
        Object[] combined = (Object[]) Array.newInstance(((Field) field).getType().getComponentType(), collection.size() + length);
        if (current != null) {
            // Existing [a, b] plus collection {c} gives [c, a, b].
            System.arraycopy(current, 0, combined, collection.size(), current.length);
        }
        int index = 0;
        for (Object obj : collection) {
            combined[index] = obj;
            index++;
        }
        setValue(combined);
    }
}
