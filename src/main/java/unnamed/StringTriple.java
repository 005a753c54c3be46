/*
 * Immutable value of three strings, equal to another only when all three match by Objects.equals.
 */
package unnamed;

import java.util.Objects;

public final class StringTriple {
    public final String first;
    public final String second;
    public final String third;

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // This compares exact classes, and since the class is final it matches instanceof for
        // non-null values.
        if(other == null || StringTriple.class != other.getClass()) {
            return false;
        }
        StringTriple that = (StringTriple)other;
        return Objects.equals(this.first, that.first) && Objects.equals(this.second, that.second) && Objects.equals(this.third, that.third);
    }

    @Override
    public final int hashCode() {
        // first must be non-null here, though equals accepts null; ("a", null, null) gives 97 * 31
        // = 3007, then 3007 * 31 = 93217.
        int result = this.first.hashCode();
        int withSecond = (this.second == null ? 0 : this.second.hashCode()) + result * 0x1F;
        return this.third == null ? withSecond * 0x1F : withSecond * 0x1F + this.third.hashCode();
    }
}
