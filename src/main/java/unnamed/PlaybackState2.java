/*
 * Lists playback lifecycle states from initial through preparing, playing, paused and prepared to
 * completed.
 */
package unnamed;

public enum PlaybackState2 {
    INITIAL,
    PREPARING,
    PLAYING,
    PAUSED,
    PREPARED,
    COMPLETED
}
