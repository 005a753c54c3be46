/*
 * Pairs a value with an int size, passing the third constructor argument to TypedId.
 */
package unnamed;

public final class SizedValue extends TypedId {
    public final Object value;
    public final int size;

    public SizedValue(Object value, int i, int i2) {
        super(i2);
        this.value = value;
        this.size = i;
    }
}
