/*
 * Interface exposing the shared ConstantsDefaults instance as the constant field defaults.
 */
package unnamed;

public interface ConstantsHolder2 {
    ConstantsDefaults defaults = ConstantsDefaults.INSTANCE;
}
