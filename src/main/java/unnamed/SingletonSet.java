/*
 * Immutable one-element te7 set around a non-null element. Membership, hash code, array copying
 * and string form all go straight to that element.
 */
package unnamed;

import java.util.Objects;

public final class SingletonSet extends te7 {
    public final transient Object element;

    public SingletonSet(Object element) {
        // A null element throws NullPointerException here, so later methods can use element
        // without checking it.
        Objects.requireNonNull(element);
        this.element = element;
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final oe7 d() {
        return oe7.w(this.element);
    }

    @Override
    public final int e(int offset, Object[] dst) {
        // Writes the element at offset and returns the next free index; offset 4 fills dst[4] and
        // returns 5.
        dst[offset] = this.element;
        return offset + 1;
    }

    @Override
    public final boolean contains(Object target) {
        return this.element.equals(target);
    }

    @Override
    public final boolean k() {
        return false;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final wof l_4() {
        return new pr7(this.element);
    }

    @Override
    public final String toString() {
        return "[" + this.element.toString() + "]";
    }

}
