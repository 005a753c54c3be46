/*
 * Runnable that, by type, calls one of three static yads.ma1 methods on the player: 0 passes an
 * error message, 1 calls b, and other values call single-argument a.
 */
package unnamed;

public final class PlayerErrorTask implements Runnable {

    public final int type;
    public final yads.ma1 player;

    public PlayerErrorTask(yads.ma1 player, int type) {
        this.type = type;
        this.player = player;
    }

    @Override
    public final void run() {
        if (type == 0) {
            yads.ma1.a(player, "Video player returned error");
        } else if (type == 1) {
            yads.ma1.b(player);
        } else {
            yads.ma1.a(player);
        }
    }
}
