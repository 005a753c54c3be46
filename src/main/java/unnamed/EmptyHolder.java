/*
 * A stateless class exposing one shared, eagerly created INSTANCE.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EmptyHolder {

    @NotNull
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
