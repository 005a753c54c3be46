// Another name the restart blocks give ComposeFlags (updateChangedFlags, published to compiled callers only).
package unnamed;

public final class RecomposeFlags {
    private RecomposeFlags() {}

    public static int updateChangedFlags(int flags) {
        return ComposeFlags.updateChangedFlags(flags);
    }
}
