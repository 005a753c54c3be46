/*
 * Type descriptor identified only by an index, with Object as its raw class and empty bindings.
 * Every with* method overridden here refuses with UnsupportedOperationException. The brief, full,
 * canonical and toString forms all print the index as a one-based "$n" label.
 */
package unnamed;

public final class PlaceholderType extends SimpleTypeBase {
    public JavaTypeBase boundType;
    /**
     * Zero-based position; the printed label adds one.
     */
    public final int index;

    public PlaceholderType(int i) {
        super(Object.class, TypeUtils.EMPTY, TypeContext.unknownType(), null, 1, null, null, false);
        this.index = i;
    }

    public static void unsupported() {
        // Always throws; each caller follows it with throw null only so the compiler sees its
        // branch end.
        throw new UnsupportedOperationException("Operation should not be attempted on ".concat(PlaceholderType.class.getName()));
    }

    @Override // unnamed.JavaTypeBase
    public final JavaTypeBase withParameters(Class cls, TypeUtils bindings, JavaTypeBase superClass, JavaTypeBase[] superInterfaces) {
        unsupported();
        throw null;
    }

    @Override // unnamed.JavaTypeBase
    public final JavaTypeBase withContentType(JavaTypeBase contentType) {
        unsupported();
        throw null;
    }

    @Override // unnamed.JavaTypeBase
    public final JavaTypeBase withValueHandler(Object obj) {
        unsupported();
        throw null;
    }

    @Override // unnamed.JavaTypeBase
    public final JavaTypeBase withTypeBindings(ValueReader valueReader) {
        unsupported();
        throw null;
    }

    @Override // unnamed.JavaTypeBase
    public final JavaTypeBase withStaticTyping() {
        unsupported();
        throw null;
    }

    @Override // unnamed.JavaTypeBase
    public final StringBuilder appendBriefDescription(StringBuilder sb) {
        sb.append('$');
        // Printed one-based: index 0 appears as $1 and index 2 as $3.
        sb.append(this.index + 1);
        return sb;
    }

    @Override // unnamed.JavaTypeBase
    public final StringBuilder appendFullDescription(StringBuilder sb) {
        // The full description is the brief one; there is nothing more to show.
        appendBriefDescription(sb);
        return sb;
    }

    @Override // unnamed.JavaTypeBase
    public final JavaTypeBase withTypeHandler(Object obj) {
        unsupported();
        throw null;
    }

    @Override // unnamed.JavaTypeBase
    public final JavaTypeBase withContentValueHandler(Object obj) {
        unsupported();
        throw null;
    }

    @Override
    public final String toCanonicalString() {
        // The canonical form is the same $n label as toString.
        return toString();
    }

    @Override // unnamed.JavaTypeBase
    public final boolean hasContentType() {
        // No content type, so a caller never needs withContentType, which would throw.
        return false;
    }

    @Override // unnamed.JavaTypeBase
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        appendBriefDescription(sb);
        return sb.toString();
    }
}
