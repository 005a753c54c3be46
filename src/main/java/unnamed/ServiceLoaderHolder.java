/*
 * Builds the static services collection once, when the class loads, from a one-element b33 list
 * holding a kl.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class ServiceLoaderHolder {

    public static final Collection services;

    static {
        Iterator iterator;

        try {
            iterator = Arrays.asList(new b33[]{new kl()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }

        services = (Collection) brd.u(
                xqd.b(
                        iterator
                )
        );
    }
}
