/*
 * Maps two font names to IDs, loaded with ResourcesCompat.getFont.
 */
package fenbenor.me;

import androidx.annotation.FontRes;

public final class R$font {

    @FontRes
    public static int avenir_regular = 0x7f090000;

    @FontRes
    public static int sfprotextmedium = 0x7f090011;
}
