/*
 * Holds one shared ConstantsCompanion instance as Companion.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class Constants {
    @NotNull
    public static final ConstantsCompanion Companion = new ConstantsCompanion();
}
