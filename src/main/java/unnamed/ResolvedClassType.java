/*
 * Base for resolved class types that adds type bindings, a super type and interfaces to
 * JavaTypeBase. The main constructor puts the shared empty bindings in place of null, and the copy
 * constructor shares the source's references. Serialization writes only the raw class name,
 * optionally wrapped in a string type id, and toCanonical returns the same name. narrowTo searches
 * the interfaces and then the super type chain for the type matching a subclass. appendDescriptor
 * is a standalone helper that builds JVM type descriptors.
 */
package unnamed;

/**
 * Resolved type implementations.
 */
public abstract class ResolvedClassType
        extends JavaTypeBase
        implements TypeSerializable
{
    /**
     * Used in place of null bindings, so a type built with the main constructor never returns null
     * from getBindings.
     */
    public static final TypeUtils EMPTY_BINDINGS = TypeUtils.EMPTY;

    /**
     * Type bindings of this type; the empty bindings when none were given.
     */
    public final TypeUtils bindings;

    /**
     * Super type, checked when narrowing to a subclass.
     */
    public final JavaTypeBase superType;

    /**
     * Directly implemented interface types. The array may be null, and narrowTo treats null as
     * having no interfaces.
     */
    public final JavaTypeBase[] interfaces;

    /*
    /**********************************************************
    /* Construction
    /**********************************************************
     */

    /**
     * Constructor for creating type instances
     */
    public ResolvedClassType(Class<?> cls,
                             TypeUtils bindings,
                             JavaTypeBase superType,
                             JavaTypeBase[] interfaces,
                             int constantFlags, Object valueHandler, Object typeHandler,
                             boolean asStatic)
    {
        super(cls, constantFlags, valueHandler, typeHandler, asStatic);
        this.bindings = (bindings == null) ? EMPTY_BINDINGS : bindings;
        this.superType = superType;
        // The array is stored as given, not copied, so any later change the caller makes to it
        // shows up here.
        this.interfaces = interfaces;
    }

    /**
     * Copy-constructor.
     */
    public ResolvedClassType(ResolvedClassType base)
    {
        super(base);
        superType = base.superType;
        interfaces = base.interfaces;
        // The copy shares superType, interfaces and bindings with base instead of duplicating
        // them.
        bindings = base.bindings;
    }

    /*
    /**********************************************************
    /* Static helper methods
    /**********************************************************
     */

    public static void appendDescriptor(Class<?> cls, StringBuilder sb, boolean trailSemi) {
        // Primitives get one letter each; other classes get L, then the name with dots replaced,
        // then an optional semicolon. Example: String gives "Ljava/lang/String;" with trailSemi
        // and "Ljava/lang/String" without, and int gives "I".
        if (cls.isPrimitive()) {
            if (cls == Boolean.TYPE) {
                sb.append('Z');
            } else if (cls == Byte.TYPE) {
                sb.append('B');
            } else if (cls == Short.TYPE) {
                sb.append('S');
            } else if (cls == Character.TYPE) {
                sb.append('C');
            } else if (cls == Integer.TYPE) {
                sb.append('I');
            } else if (cls == Long.TYPE) {
                sb.append('J');
            } else if (cls == Float.TYPE) {
                sb.append('F');
            } else if (cls == Double.TYPE) {
                sb.append('D');
            } else if (cls == Void.TYPE) {
                sb.append('V');
            } else {
                // A primitive outside the nine checked above is reported through ErrorHandler, and
                // nothing is appended for it.
                ErrorHandler.INSTANCE.fail("Unrecognized primitive type: " + cls.getName());
            }
        } else {
            sb.append('L');
            String name = cls.getName();
            for (int i = 0, len = name.length(); i < len; ++i) {
                char c = name.charAt(i);
                // Only dots are replaced, so a nested class keeps its '$': "a.B$C" becomes
                // "La/B$C".
                if (c == '.') c = '/';
                sb.append(c);
            }
            if (trailSemi) {
                sb.append(';');
            }
        }
    }

    /*
    /**********************************************************
    /* JavaType impl
    /**********************************************************
     */

    @Override
    public final boolean hasTypeParamCount(int count)
    {
        // Compares against the raw class's declared type parameters, not the bindings: List
        // declares one, so only count 1 matches.
        return _class.getTypeParameters().length == count;
    }
    public String rawName() { return _class.getName(); }

    /*
    /**********************************************************
    /* Serializable impl
    /**********************************************************
     */

    @SuppressWarnings("deprecation")
    @Override
    public final void serialize(JsonOutput jgen, SerializationContext provider)
    {
        // Only the raw class name is written, so a parameterized List type is output as
        // "java.util.List".
        jgen.writeString(rawName());
    }

    /**
     * Writes the raw class name as a string value, wrapped in a
     * string type id.
     */
    @SuppressWarnings("deprecation")
    @Override
    public final void serializeWithType(JsonOutput gen, SerializationContext provider, TypeIdSerializer typeSer)
    {
        // The id is built as a string token for this type. beginTypeId, the value and endTypeId
        // must run in this order for the id to wrap the written name.
        TypeIdToken typeId = new TypeIdToken(TokenKind.VALUE_STRING, this);
        typeSer.beginTypeId(gen, typeId);
        serialize(gen, provider);
        typeSer.endTypeId(gen, typeId);
    }

    @Override
    public final String toCanonical() {
        // Returns the same raw name that serialize writes, so the canonical form drops any type
        // parameters.
        return rawName();
    }

    /*
    /**********************************************************
    /* ResolvedType implementation
    /**********************************************************
     */

    @Override
    public final JavaTypeBase narrowTo(Class<?> subclass)
    {
        // First: avoid unnecessary work
        if (subclass == _class) {
            return this;
        }
        // otherwise, must check suitability via super class/impls
        // First: interfaces take precedence
        if (subclass.isInterface()) {
            // Interfaces are searched only when subclass is an interface, in array order, and the
            // first non-null narrowing wins. A class subclass goes straight to the super type
            // chain.
            if (interfaces != null) {
                for (JavaTypeBase intType : interfaces) {
                    intType = intType.narrowTo(subclass);
                    if (intType != null) {
                        return intType;
                    }
                }
            }
        }
        // otherwise, check super-class chain
        if (superType != null) {
            // Each super type applies the same checks recursively, so the walk ends at a type with
            // no super type. Null is returned when no level matched.
            JavaTypeBase superNarrowed = superType.narrowTo(subclass);
            if (superNarrowed != null) {
                return superNarrowed;
            }
        }
        return null;
    }

    @Override
    public TypeUtils getBindings()
    {
        return bindings;
    }

    /**
     * Returns the super type itself, which may be null.
     */
    @Override
    public JavaTypeBase getReferencedType() { return superType; }
}
