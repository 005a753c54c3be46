// The shrinker's bucket of Compose helpers under its short name; U is the runtime's updateChangedFlags.
package unnamed;

public final class b73 {
    private b73() {}

    public static int U(int flags) {
        return ComposeFlags.updateChangedFlags(flags);
    }
}
