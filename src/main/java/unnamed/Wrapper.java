/*
 * Carries a single value of any type, fixed at construction and possibly null.
 */
package unnamed;

public final class Wrapper {
    public final Object value;

    public Wrapper(Object obj) {
        this.value = obj;
    }
}
