/*
 * Builds reflection helpers. createAccessor wraps a constructor or method in a ReflectiveInvoker,
 * and createTypeAdapter maps a raw class to a KeyConverter or ValueAdapter. Primitive classes are
 * boxed before matching, and classes outside the supported set yield null.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class ReflectiveAdapterFactory implements Serializable {
    /**
     * Any AuthRequest that is not a ConstructorRequest is cast to MethodRequest, so other subtypes
     * throw ClassCastException. Access is widened only when the accessor supports
     * CAN_OVERRIDE_ACCESS_MODIFIERS, and the OVERRIDE_PUBLIC flag becomes the second
     * makeAccessible argument.
     */
    public static KeyConverter createAccessor(ReflectionAccessor accessor, AuthRequest authRequest) {
        if (authRequest instanceof ConstructorRequest) {
            Constructor constructor = ((ConstructorRequest) authRequest).constructor;

            // Calling getClass() throws NullPointerException for a null accessor before any flag
            // is read.
            accessor.getClass();
            if (accessor.supports(FeatureFlag.CAN_OVERRIDE_ACCESS_MODIFIERS)) {
                ReflectionHelper.makeAccessible(constructor, accessor.supports(FeatureFlag.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
            }
            return new ReflectiveInvoker(constructor);
        }

        Method method = ((MethodRequest) authRequest).method;
        accessor.getClass();
        if (accessor.supports(FeatureFlag.CAN_OVERRIDE_ACCESS_MODIFIERS)) {
            ReflectionHelper.makeAccessible(method, accessor.supports(FeatureFlag.OVERRIDE_PUBLIC_ACCESS_MODIFIERS));
        }
        return new ReflectiveInvoker(method);
    }

    public KeyConverter createTypeAdapter(TypeRef typeRef) {
        Class rawType = typeRef.rawType;

        // Boxing first lets a primitive class match the wrapper checks below; for example, if int
        // boxes to Integer, it gets code 5.
        if (rawType.isPrimitive()) {
            rawType = ReflectionHelper.boxedType(rawType);
        }
        // String, Object, CharSequence and Serializable skip the code table and get ValueAdapter
        // results instead.
        if (rawType != String.class && rawType != Object.class && rawType != CharSequence.class && rawType != Serializable.class) {
            // Type code for the converter; URL falls through with the default value
            int i = 14;
            if (rawType == UUID.class) {
                i = 12;
            } else if (rawType == Integer.class) {
                i = 5;
            } else if (rawType == Long.class) {
                i = 6;
            } else if (rawType == Date.class) {
                i = 10;
            } else if (rawType == Calendar.class) {
                i = 11;
            } else if (rawType == Boolean.class) {
                i = 1;
            } else if (rawType == Byte.class) {
                i = 2;
            } else if (rawType == Character.class) {
                i = 4;
            } else if (rawType == Short.class) {
                i = 3;
            } else if (rawType == Float.class) {
                i = 7;
            } else if (rawType == Double.class) {
                i = 8;
            } else if (rawType == URI.class) {
                i = 13;
            } else if (rawType != URL.class) {
                if (rawType == Class.class) {
                    i = 15;
                } else if (rawType == Locale.class) {
                    // Locale and Currency return early with a ClassInfo for their class; every
                    // other matched type gets a null ClassInfo at the final return.
                    ClassInfo metaInfo = ClassInfo.forClass(Locale.class);
                    return new KeyConverter(9, rawType, metaInfo);
                } else if (rawType == Currency.class) {
                    ClassInfo metaInfo2 = ClassInfo.forClass(Currency.class);
                    return new KeyConverter(16, rawType, metaInfo2);
                } else if (rawType != byte[].class) {
                    return null;
                } else {
                    i = 17;
                }
            }
            return new KeyConverter(i, rawType, null);
        } else if (rawType == String.class) {
            // String reuses the shared STRING_ADAPTER and Object the shared OBJECT_ADAPTER, while
            // CharSequence and Serializable each get a new ValueAdapter on every call.
            return ValueAdapter.STRING_ADAPTER;
        } else {
            return rawType == Object.class ? ValueAdapter.OBJECT_ADAPTER : new ValueAdapter(rawType);
        }
    }
}
