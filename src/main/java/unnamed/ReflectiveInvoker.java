/*
 * Wraps either a constructor or a static method that takes one String, and calls it by reflection
 * so a string becomes an instance of the declaring class. The kind field records which member type
 * was supplied, and invokeWith picks the matching call.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class ReflectiveInvoker extends StringKeyConverter {
  public final int kind;
  public final AccessibleObject member;

  /**
   * kind 0 marks a constructor; the Method constructor sets 1 for a static factory.
   */
  public ReflectiveInvoker(Constructor ctor) {
    super(-1, ctor.getDeclaringClass(), null);
    this.kind = 0;
    this.member = ctor;
  }

  public ReflectiveInvoker(Method method) {
    super(-1, method.getDeclaringClass(), null);
    this.kind = 1;
    this.member = method;
  }

  @Override
  public final Object invokeWith(ParseContext callType, String name) {
    try {
      switch (this.kind) {
         case 0:
           return ((Constructor) this.member).newInstance(name);
         default:
           return ((Method) this.member).invoke(null, name);
      }
    }
    catch (Throwable e) {
      // Any failure, including the InvocationTargetException that wraps an error thrown by the
      // target, is rethrown as it is without being declared.
      throw sneakyThrow(e);
    }
  }

  // Rethrows any throwable unchanged without declaring checked exceptions.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
