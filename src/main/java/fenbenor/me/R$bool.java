/*
 * Holds one boolean resource ID, read with Resources.getBoolean for the current configuration.
 */
package fenbenor.me;

import androidx.annotation.BoolRes;

public final class R$bool {

    @BoolRes
    public static int is_tablet = 0x7f050007;
}
