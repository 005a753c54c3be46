/*
 * Placeholder type reference over Object that stands for a numbered slot and supports only naming
 * and identity. Every method that would derive a new type throws UnsupportedOperationException,
 * while describe, toString and both append methods print the slot as "$" followed by index + 1.
 */
package unnamed;

public final class UnsupportedType extends SimpleTypeRef {
    public TypeRef ownerType;

    public final int index;

    /**
     * The type is always Object with empty bindings and no interfaces; index counts from zero, so
     * index 0 prints as $1.
     */
    public UnsupportedType(int index) {
        super(Object.class, TypeBindingSet.EMPTY, TypeArrays.none(), null, 1, null, null, false);
        this.index = index;
    }

    public static void throwUnsupportedOperation() {
        throw new UnsupportedOperationException("Operation should not be attempted on "+UnsupportedType.class.getName());
    }

    @Override
    public final TypeRef withContentHandler(ValueHandler handler) {
        throwUnsupportedOperation();
        // Never reached, since the call above always throws.
        return null;
    }

    @Override
    public final TypeRef withStatic() {
        throwUnsupportedOperation();
        return null;
    }

    @Override
    public final boolean isContainer() {
        return false;
    }

    @Override
    public final TypeRef refine(Class cls, TypeBindingSet bindings, TypeRef superType, TypeRef[] interfaces) {
        throwUnsupportedOperation();
        return null;
    }

    @Override
    public final TypeRef withContent(TypeRef contentType) {
        throwUnsupportedOperation();
        return null;
    }

    @Override
    public final TypeRef withTypeHandler(Object obj) {
        throwUnsupportedOperation();
        return null;
    }

    @Override
    public final TypeRef withContentTypeHandler(Object obj) {
        throwUnsupportedOperation();
        return null;
    }

    @Override
    public final TypeRef withValueHandler(Object obj) {
        throwUnsupportedOperation();
        return null;
    }

    @Override
    public final String describe() {
        return toString();
    }

    @Override
    public final boolean equals(Object o) {
        // Only the same instance is equal, so two placeholders with the same index are not equal.
        return o == this;
    }

    @Override
    public final StringBuilder appendGeneric(StringBuilder stringBuilder) {
        // There are no type parameters, so the generic and erased forms are the same text.
        appendErased(stringBuilder);
        return stringBuilder;
    }

    @Override
    public final StringBuilder appendErased(StringBuilder stringBuilder) {
        stringBuilder.append('$');
        stringBuilder.append(index + 1);
        return stringBuilder;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        appendErased(sb);
        return sb.toString();
    }
}
