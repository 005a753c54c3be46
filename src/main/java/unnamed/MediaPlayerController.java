/*
 * Contract for a media player component. It takes a source, reports its duration, position and
 * state, accepts seeks, speed changes and listeners, and can be released.
 */
package unnamed;

public abstract interface MediaPlayerController
extends PlayerComponent {
    public abstract void addListener(PlaybackListener listener);

    public abstract Integer getDuration();

    public abstract Integer getPosition();

    public abstract String getSource();

    public abstract MediaState getState();

    public abstract void release();

    public abstract void removeListener(PlaybackListener listener);

    public abstract void seekTo(int position);

    public abstract void setPlaybackSpeed(float speed);

    public abstract void setSource(String source);
}
