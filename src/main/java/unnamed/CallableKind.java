/*
 * Four callable kinds, each with a number equal to its declaration position, 0 through 3, returned
 * by getNumber.
 */
package unnamed;

public enum CallableKind implements NumberedEnum {
    DECLARATION(0),
    FAKE_OVERRIDE(1),
    DELEGATION(2),
    SYNTHESIZED(3);

    public final int number;

    CallableKind(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
