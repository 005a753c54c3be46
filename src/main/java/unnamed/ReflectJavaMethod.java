/*
 * Wraps one reflected Method. It exposes the Method as the member, along with its return type, its
 * parameters and its type parameters, all built from the generic reflection data.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

public final class ReflectJavaMethod extends fcb implements ri6 {

    public final Method method;

    public ReflectJavaMethod(Method method) {
        this.method = method;
    }

    @Override
    public final Member b() {
        return this.method;
    }

    public final kcb f() {
        kcb returnType;
        Type genericReturnType = this.method.getGenericReturnType();
        // Checks run in this order. A primitive Class, including void, becomes icb. An array Class
        // or generic array becomes qbb, so int → icb and int[] → qbb. A wildcard becomes ncb.
        // Every other type, such as a plain class, parameterized type or type variable, becomes
        // zbb.
        if ((genericReturnType instanceof Class) && ((Class) genericReturnType).isPrimitive()) {
            returnType = new icb((Class<?>) genericReturnType);
        } else if ((genericReturnType instanceof GenericArrayType) || ((genericReturnType instanceof Class) && ((Class) genericReturnType).isArray())) {
            returnType = new qbb(genericReturnType);
        } else if (genericReturnType instanceof WildcardType) {
            returnType = new ncb((WildcardType) genericReturnType);
        } else {
            returnType = new zbb(genericReturnType);
        }
        return returnType;
    }

    public final List g() {
        Type[] genericParameterTypes = this.method.getGenericParameterTypes();
        Annotation[][] parameterAnnotations = this.method.getParameterAnnotations();
        // Parameter types and their annotations are two arrays indexed by parameter position. They
        // go to the inherited d with the varargs flag so the last parameter can be told apart.
        return d(genericParameterTypes, parameterAnnotations, this.method.isVarArgs());
    }

    @Override
    public final ArrayList getTypeParameters() {
        // Yields one TypeVariableAnnotations per declared type variable, in declaration order. A
        // method with no type parameters gives an empty list.
        TypeVariable<Method>[] typeParameters = this.method.getTypeParameters();
        ArrayList arrayList = new ArrayList(typeParameters.length);
        for (TypeVariable<Method> typeVariable : typeParameters) {
            arrayList.add(new TypeVariableAnnotations(typeVariable));
        }
        return arrayList;
    }
}
