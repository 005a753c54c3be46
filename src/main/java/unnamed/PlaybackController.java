/*
 * Declares the controls and state queries a playback object offers, including a check for whether
 * another controller has the same media.
 */
package unnamed;

public interface PlaybackController {
    void clear();
    boolean isBuffering();
    boolean isPrepared();
    boolean isRunning();
    boolean isSameMedia(PlaybackController other);
    boolean isStopped();
    void pause();
    void prepare();
}
