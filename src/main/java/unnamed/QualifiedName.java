package unnamed;

/**
 * A dotted qualified name of a declaration, such as "kotlin.coroutines.Continuation". Two names are
 * equal when their text is.
 */
public final class QualifiedName {
    private final String name;

    public QualifiedName(String name) {
        if (name == null) throw new NullPointerException("name");
        this.name = name;
    }

    /** The one-segment name made of an identifier (any name whose text is the identifier). */
    public static QualifiedName fromIdentifier(Object identifier) {
        return new QualifiedName(identifier.toString());
    }

    public String asString() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QualifiedName && ((QualifiedName) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
