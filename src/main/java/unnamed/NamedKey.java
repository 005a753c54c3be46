/*
 * An immutable pair of a name and a ButtonModel with value equality: two keys are equal when each
 * field is equal or both are null.
 */
package unnamed;

public final class NamedKey {
    /**
     * The name of this property
     * 
     */
    public final String name;

    /**
     * The value of this property
     * 
     */
    public final ButtonModel value;

    public NamedKey(final String name, final ButtonModel value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (!(that instanceof NamedKey)) {
            return false;
        }
        {
            final ButtonModel value2 = ((NamedKey)that).value;
            final String name2 = ((NamedKey)that).name;
            // Comparing hash codes first rejects most unequal pairs early; this stays consistent
            // because hashCode uses the same two fields.
            if (hashCode() != ((NamedKey)that).hashCode()) {
                return false;
            }
            if ((name == null && name2 != null) || (name != null && !name.equals(name2))) {
                return false;
            }
            if ((value == null && value2 != null) || (value != null && !value.equals(value2))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Null fields add 0. Because the sum ignores which field contributed what, different pairs
        // can share a hash, and equals settles those cases by comparing the fields.
        int result = 0;
        if (name != null) {
            result += name.hashCode();
        }
        if (value != null) {
            result += value.hashCode();
        }
        return result;
    }
}
