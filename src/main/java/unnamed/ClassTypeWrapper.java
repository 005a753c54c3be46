/*
 * Wraps a TypeReference and forwards every query to it, including equals, hashCode and toString,
 * so the wrapper compares and hashes like its delegate. Only getTypeOverride differs: it answers
 * with a descriptor built from the stored raw class.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.List;

public final class ClassTypeWrapper implements TypeReference {
    public final TypeReference delegate;
    public final Class<?> rawClass;

    public ClassTypeWrapper(TypeReference delegate, Class<?> cls) {
        // A null delegate fails here with NullPointerException; the raw class is stored without a
        // check.
        delegate.getClass();
        this.delegate = delegate;
        this.rawClass = cls;
    }

    @Override
    public final boolean isNullable() {
        return this.delegate.isNullable();
    }

    @Override
    public final boolean isSubtypeOf(Route2 route2) {
        // A null route2 fails here before the delegate is asked.
        route2.getClass();
        return this.delegate.isSubtypeOf(route2);
    }

    @Override
    public final List getArguments() {
        return this.delegate.getArguments();
    }

    @Override
    public final Type getJavaType() {
        return this.delegate.getJavaType();
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.delegate.isMarkedNullable();
    }

    @Override
    public final boolean equals(Object obj) {
        return this.delegate.equals(obj);
    }

    @Override
    public final String getName() {
        return this.delegate.getName();
    }

    @Override
    public final Route2[] getUpperBounds() {
        return this.delegate.getUpperBounds();
    }

    @Override
    public final Route2 getTypeOverride() {
        // A new ClassTypeDescriptor is built on each call, so two calls return separate objects.
        return new ClassTypeDescriptor(this.rawClass);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
