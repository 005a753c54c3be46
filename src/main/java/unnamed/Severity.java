/*
 * Three severities numbered 0, 1 and 2 in declaration order, exposed through getNumber.
 */
package unnamed;

public enum Severity implements NumberedEnum {
    WARNING(0),
    ERROR(1),
    HIDDEN(2);

    public final int number;

    Severity(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
