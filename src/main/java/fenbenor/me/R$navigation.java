/*
 * Holds the single navigation resource id as a static, non-final field.
 */
package fenbenor.me;

public final class R$navigation {
    public static int design_v2_navigation = 2131820544;
}
