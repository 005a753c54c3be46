/*
 * Maps two animator resource names to int IDs under type byte 0x02.
 */
package fenbenor.me;

import androidx.annotation.AnimatorRes;

public final class R$animator {

    @AnimatorRes
    public static int app_bar_elevation_off = 0x7f020000;

    @AnimatorRes
    public static int app_bar_elevation_on = 0x7f020001;
}
