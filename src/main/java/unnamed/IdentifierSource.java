/*
 * Wraps a session user's identifier string with value-based equality, so two instances holding the
 * same identifier are equal and hash alike.
 */
package unnamed;

/** The session user's value: its identifier, which IdentifierEncoder writes under "identifier". */
public final class IdentifierSource extends IdentifierWrapper {
    public final String value;

    public IdentifierSource(String value) {
        // Rejecting null here lets equals and hashCode call value's methods without null checks.
        if (value == null) {
            throw new NullPointerException("Null identifier");
        }
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IdentifierSource && value.equals(((IdentifierSource) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "User{identifier=" + value + "}";
    }
}
