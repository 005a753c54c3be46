/*
 * Builds a table sized to EnvironmentKind's constant count, where index 0 holds 1 and index 1
 * holds 2. A NoSuchFieldError leaves that slot at 0.
 */
package unnamed;

public abstract class EnvironmentKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$EnvironmentKind;

    static {
        int[] map = new int[EnvironmentKind.values().length];
        try {
            EnvironmentKind test = EnvironmentKind.test;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EnvironmentKind test = EnvironmentKind.test;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$EnvironmentKind = map;
    }
}
