/*
 * Exposes one shared SharedHelper, created when the class loads.
 */
package unnamed;

public final class ConstantsHolder {

    public static final SharedHelper instance = new SharedHelper(0);
}
