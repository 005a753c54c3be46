/*
 * Holds the int ids of three menu resources as static, non-final fields.
 */
package fenbenor.me;

public final class R$menu {
    public static int bottom_nav_menu = 2131689472;
    public static int dots_menu = 2131689474;
    public static int menu_log_parse_requests = 2131689476;
}
