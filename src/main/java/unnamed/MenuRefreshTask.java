/*
 * Runnable that refreshes a MenuHost: kind 0 invalidates its menu, and any other kind passes it to
 * the static MenuHost.update.
 */
package unnamed;

public final class MenuRefreshTask
        implements Runnable {

    public final int kind;

    public MenuRefreshTask(MenuHost menuHost, int kind) {
        this.kind = kind;
        this.menuHost = menuHost;
    }

    @Override
    public final void run()
    {
        switch (kind) {
            case 0:
                menuHost.invalidateMenu();
                break;

            default:
                MenuHost.update(menuHost);
                break;
        }
    }

    public final MenuHost menuHost;
}
