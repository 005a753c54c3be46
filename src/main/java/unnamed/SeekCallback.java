/*
 * A deferred action that seeks the media session relative to a captured position, in milliseconds.
 * Kind 0 jumps back 15 seconds, and any other kind jumps forward 30 seconds. It returns Unit, so
 * it can serve as a Kotlin no-argument function.
 */
package unnamed;

import android.support.v4.media.session.MediaControllerCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SeekCallback implements Function0 {
  public final int kind;
  public final PlaybackViewModel2 controller;
  public final long position;

  public SeekCallback(PlaybackViewModel2 controller, final long position, int kind) {
    this.kind = kind;
    this.controller = controller;
    this.position = position;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    long position = this.position;
    PlaybackViewModel2 controller = this.controller;

    switch (kind) {
      case 0:
        {
          // The offset is applied to the captured position, not the live one; for example, 20000
          // becomes 5000.
          long seekPosition = position - 15000L;
          MediaControllerCompat.TransportControls controls = controller.getMediaSessionConnection().transportControls();
          // When the session connection has no transport controls, the seek is skipped and Unit is
          // still returned.
          if (controls != null) {
            controls.seekTo(seekPosition);
          }

          return Unit.INSTANCE;
        }
      default:
      {
        // Example: a captured 60000 becomes 90000.
        long seekPosition = position + 30000L;
        MediaControllerCompat.TransportControls controls = controller.getMediaSessionConnection().transportControls();
        if (controls != null) {
          controls.seekTo(seekPosition);
        }

        return Unit.INSTANCE;
      }
    }
  }
}
