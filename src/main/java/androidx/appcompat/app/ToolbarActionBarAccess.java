package androidx.appcompat.app;

/** Reaches the toolbar action bar's package-private menu rebuild, which its own posted invalidator runs. */
public final class ToolbarActionBarAccess {
    private ToolbarActionBarAccess() {
    }

    public static void populateOptionsMenu(ActionBar actionBar) {
        ((ToolbarActionBar) actionBar).populateOptionsMenu();
    }
}
