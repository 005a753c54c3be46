// Another name the screens give the Layout steps (the members are NodeHelpers'), with the changed-flags step and a
// string join that the same name stands for in the files.
package unnamed;

import ru.evtatia.sdk.kassa.payments.api.NodeHelpers;

public final class ComposeHelpers extends NodeHelpers {
    private ComposeHelpers() {}

    public static int updateChangedFlags(int flags) {
        return ComposeFlags.updateChangedFlags(flags);
    }

    public static String concat(Object value, String suffix) {
        return value + suffix;
    }
}
