package unnamed;

/**
 * The base of ArrayUtils (the standard library's array and collection helpers as the shrinker merged
 * them).
 */
public class ArrayUtilsBase {
    public ArrayUtilsBase(int unused) {
    }
}
