/*
 * Builds one static set, during class initialization, from the array that
 * NameRegistry.INSTANCE.getNames() returns.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public abstract class AllowedValues {


    public static final HashSet allowedNames = new HashSet<>(Arrays.asList(NameRegistry.INSTANCE.getNames()));

}
