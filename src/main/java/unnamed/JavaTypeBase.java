/*
 * Abstract base for Java type descriptors that pair a raw Class with optional value and type
 * handlers and a static-typing flag. The hash is fixed at construction and returned by hashCode,
 * while subclasses supply equals, the descriptions, the bindings and the with* methods that
 * produce changed copies. Query methods answer from the raw class through reflection. The getters
 * for referenced, key and super types return null unless a subclass overrides them.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

public abstract class JavaTypeBase extends ComposableHelper implements Serializable, Type {
    /**
     * Set once in a constructor and never recomputed.
     */
    public final int cachedHash;
    public final boolean asStatic;
    public final Class rawType;
    public final Object valueHandler;
    public final Object typeHandler;

    /**
     * Copy constructor: takes every field, including the already computed hash, from an existing
     * resolved type.
     */
    public JavaTypeBase(ResolvedClassType resolvedClassBase) {
        super(0);
        this.rawType = resolvedClassBase.rawType;
        this.cachedHash = resolvedClassBase.cachedHash;
        this.valueHandler = resolvedClassBase.valueHandler;
        this.typeHandler = resolvedClassBase.typeHandler;
        this.asStatic = resolvedClassBase.asStatic;
    }

    public JavaTypeBase(Class rawType, int additionalHash, Object valueHandler, Object typeHandler, boolean asStatic) {
        super(0);
        this.rawType = rawType;
        // An extra hash scaled by 31 is added to the class hash. For example, additionalHash 2
        // adds 62, and 0 leaves the class hash alone.
        this.cachedHash = rawType.hashCode() + additionalHash * 31;
        this.valueHandler = valueHandler;
        this.typeHandler = typeHandler;
        this.asStatic = asStatic;
    }

    public JavaTypeBase getReferencedType() {
        return null;
    }

    public JavaTypeBase getKeyType() {
        return null;
    }

    public JavaTypeBase getSuperClass() {
        return null;
    }

    public boolean isResolved() {
        return true;
    }

    public boolean hasHandlers() {
        return (this.typeHandler == null && this.valueHandler == null) ? false : true;
    }

    public final boolean isSubtypeOf(Class cls) {
        Class type = this.rawType;
        // The identity test answers the common same-class case before the reflective assignability
        // check; both give true when the classes are the same.
        return type == cls || cls.isAssignableFrom(type);
    }

    public final boolean isSupertypeOf(Class cls) {
        Class type = this.rawType;
        return type == cls || type.isAssignableFrom(cls);
    }

    @Override
    public JavaTypeBase getSuperType() {
        return getSuperClass();
    }

    /**
     * Copies the other type's handlers onto this one, each only when it differs by identity. A
     * type that already carries both handlers is returned unchanged, with no copy made.
     */
    public JavaTypeBase refine(JavaTypeBase other) {
        Object otherTypeHandler = other.typeHandler;
        // The type handler is applied first, and the value handler is then applied to that result,
        // so both changes land in one chain of copies.
        JavaTypeBase withTypeHandler = otherTypeHandler != this.typeHandler ? withTypeHandler(otherTypeHandler) : this;
        Object otherValueHandler = other.valueHandler;
        return otherValueHandler != this.valueHandler ? withTypeHandler.withValueHandler(otherValueHandler) : withTypeHandler;
    }

    public final JavaTypeBase getContentType(int i) {
        // Casts this to ResolvedClassType, so other subclasses fail with ClassCastException. A
        // missing binding at index i yields the unknown type rather than null.
        JavaTypeBase boundType = ((ResolvedClassType) this).bindings.findBoundType(i);
        return boundType == null ? TypeContext.unknownType() : boundType;
    }

    @Override
    public int hashCode() {
        return this.cachedHash;
    }

    public final boolean hasRawClass(Class cls) {
        return this.rawType == cls;
    }

    public boolean isAbstract() {
        return Modifier.isAbstract(this.rawType.getModifiers());
    }

    public boolean isConcrete() {
        Class type = this.rawType;
        // Neither an interface nor abstract
        if ((type.getModifiers() & 1536) == 0) {
            return true;
        }
        // The mask 1536 is the INTERFACE and ABSTRACT bits. getModifiers always sets ABSTRACT for
        // primitive classes, so this check is what counts them as concrete.
        return type.isPrimitive();
    }

    public boolean isContainerType() {
        return false;
    }

    public boolean hasGenericArguments() {
        // Also assumes a ResolvedClassType; true when at least one type binding exists.
        return ((ResolvedClassType) this).bindings.types.length > 0;
    }

    public final boolean isEnumType() {
        return Enum.class.isAssignableFrom(this.rawType);
    }

    public final boolean isJavaLangObject() {
        return this.rawType == Object.class;
    }

    @Override
    public abstract boolean equals(Object obj);

    @Override
    public abstract String toString();

    public abstract StringBuilder appendBriefDescription(StringBuilder sb);

    public abstract StringBuilder appendFullDescription(StringBuilder sb);

    public abstract JavaTypeBase withContentType(JavaTypeBase contentType);

    public abstract JavaTypeBase withContentValueHandler(Object obj);

    public abstract JavaTypeBase withParameters(Class cls, TypeUtils bindings, JavaTypeBase superClass, JavaTypeBase[] superInterfaces);

    public abstract JavaTypeBase withStaticTyping();

    public abstract JavaTypeBase withTypeBindings(ValueReader valueReader);

    public abstract JavaTypeBase withTypeHandler(Object obj);

    public abstract JavaTypeBase withValueHandler(Object obj);

    public abstract JavaTypeBase withoutHandlers();

    public abstract JavaTypeBase findSuperType(Class cls);

    public abstract TypeUtils getBindings();

    public abstract boolean hasContentType();
}
