/*
 * Holds the int ids of four XML resources as static, non-final fields.
 */
package fenbenor.me;

public final class R$xml {
    public static int backup_descriptor = 2132213762;
    public static int fragment_player_scene = 2132213765;
    public static int network_security_config = 2132213772;
    public static int remote_config_values = 2132213773;
}
