/*
 * Maps four array resource names to int IDs under type byte 0x03, for lookups through the
 * Resources array methods.
 */
package fenbenor.me;

import androidx.annotation.ArrayRes;

public final class R$array {

    @ArrayRes
    public static int com_google_android_gms_fonts_certs = 0x7f030001;

    @ArrayRes
    public static int com_google_android_gms_fonts_certs_dev = 0x7f030002;

    @ArrayRes
    public static int com_google_android_gms_fonts_certs_prod = 0x7f030003;

    @ArrayRes
    public static int comment_filter_options = 0x7f030004;
}
