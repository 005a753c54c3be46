package unnamed;

import kotlin.reflect.KProperty;

/** A read-only property delegate (kotlin's ReadOnlyProperty): the value of the property for its owner. */
public interface PropertyReader extends kotlin.properties.ReadOnlyProperty<Object, Object> {
    @Override
    Object getValue(Object thisRef, KProperty<?> property);
}
