/*
 * Holds the int ids of the two mipmap resources named below as static fields.
 */
package fenbenor.me;

public final class R$mipmap {
    public static int ic_launcher = 2131755008;
    public static int ic_launcher_background = 2131755009;
}
