package org.kodein.di;

import java.lang.reflect.Type;
import org.kodein.type.TypeReference;

/**
 * The type capture under the short name that the Java screens' *Ref classes extend (unnamed.njf's face for
 * Java): a subclass fixes T, and [a] is the captured type, read as a field.
 */
public abstract class i0_2<T> extends TypeReference<T> {
    public final Type a = getSuperType();
}
