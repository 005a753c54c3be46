package unnamed;

/**
 * The data-class hash step that the compiled hashCode methods call: adds the field's hash to the hash so far
 * and multiplies by the step's multiplier.
 */
public final class HashCodes {
    private HashCodes() {
    }

    /** An Int field's step (KeyboardOptions: the keyboard type and IME action): HashUtils' int step. */
    public static int combine(int value, int hash, int multiplier) {
        return HashUtils.combine(value, hash, multiplier);
    }

    /** A Float field's step. */
    public static int addFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
