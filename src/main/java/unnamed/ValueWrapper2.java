/*
 * ValueBase subclass holding a single final ValueSource reference.
 */
package unnamed;

public final class ValueWrapper2 extends ValueBase {
    public final ValueSource source;

    public ValueWrapper2(ValueSource valueSource) {
        this.source = valueSource;
    }
}
