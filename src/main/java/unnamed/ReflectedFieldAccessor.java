/*
 * Adds nothing to iw1: the Field and the nullIsAllowedValue flag pass straight to its constructor.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectedFieldAccessor extends iw1 implements gl1 {

  public ReflectedFieldAccessor(Field accessible, boolean nullIsAllowedValue) {
    super(accessible, nullIsAllowedValue);
  }

}
