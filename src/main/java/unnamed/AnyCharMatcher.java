/*
 * A character predicate that accepts every char. All instances are equal and share one constant
 * hash code.
 */
package unnamed;

public final class AnyCharMatcher implements CharPredicate {
    @Override
    public final boolean matches(final char c) {
        return true;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o != null && o instanceof AnyCharMatcher;
    }
    
    @Override
    public final int hashCode() {
        return -56328;
    }
}
