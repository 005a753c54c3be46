/*
 * Holds the int ids of the two raw resources named below as static fields.
 */
package fenbenor.me;

public final class R$raw {
    public static int isrgrootx1 = 2131951622;
    public static int russian_trusted_root_ca = 2131951634;
}
