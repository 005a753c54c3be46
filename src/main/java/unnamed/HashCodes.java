package unnamed;

/**
 * The data-class hash step that the compiled hashCode methods call: adds the field's hash to the hash so far
 * and multiplies by the step's multiplier.
 */
public final class HashCodes {
    private HashCodes() {
    }

    public static int addFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
