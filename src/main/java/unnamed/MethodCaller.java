/*
 * Wraps a reflective member: call runs it with an argument array, and the getters expose its
 * parameters, Member and return type.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface MethodCaller {
    Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    List getParameterTypes();

    Member getMember();

    Type getReturnType();
}
