/*
 * Adapts player notifications for listeners. One method hands a listener the wrapping player plus
 * the event flags; the other hands it the player's current available commands. Each call casts the
 * listener to PlayerListener.
 */
package unnamed;

public final class PlayerListenerAdapter implements ListenerEvent, IterationFinishedEvent {
    public final PlayerImpl player;

    public PlayerListenerAdapter(PlayerImpl player) {
        this.player = player;
    }

    @Override
    public void dispatchEvents(Object obj, FlagSet flags) {
        PlayerEvents events = new PlayerEvents(flags);
        PlayerImpl player = this.player;
        ((PlayerListener) obj).onEvents(player.wrappingPlayer, events);
    }

    @Override
    public void invoke(Object obj) {
        ((PlayerListener) obj).onAvailableCommandsChanged(this.player.availableCommands);
    }
}
