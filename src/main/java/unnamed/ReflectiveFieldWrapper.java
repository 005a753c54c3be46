/*
 * Wraps a reflected Field and passes it and its static flag unchanged to the shared member base.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectiveFieldWrapper extends ReflectiveMember implements FieldAccessor {
	public ReflectiveFieldWrapper (Field field, boolean isStatic) {
		super(field, isStatic);
	}
}
