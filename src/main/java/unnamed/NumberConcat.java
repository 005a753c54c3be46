package unnamed;

/** String building helper of the decompiled code: the prefix followed by the number. */
public final class NumberConcat {
    private NumberConcat() {
    }

    public static String append(int number, String prefix) {
        return prefix + number;
    }
}
