package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/** The metadata of a delegated property (its owner, name and getter signature), as Kotlin gives provideDelegate. */
public final class DelegateRefs {
    private DelegateRefs() {
    }

    public static KProperty property(Class<?> owner, String name, String signature, int flags) {
        return Reflection.property1(new PropertyReference1Impl(owner, name, signature, flags));
    }
}
