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

    /** The view's rectangle on the screen, or null while it is not attached to a window. */
    public static RectD screenBounds(android.view.View view) {
        if (!view.isAttachedToWindow()) return null;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectD(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
