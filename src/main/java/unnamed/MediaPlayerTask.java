/*
 * Runnable that performs one playback operation on a SurfaceRenderer, chosen by opCode at
 * construction: create and wire a player, start it, post a handler message, release the handler,
 * or pause. Every case reads and writes the renderer only through its static accessors, so each
 * sees the player, handler and state fields that other code shares. Exceptions from the player or
 * the release call are caught and dropped, leaving the renderer as far as it got.
 */
package unnamed;

import com.bytedance.sdk.component.TH.aT.aT;
import com.bytedance.sdk.component.utils.SwQ;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class MediaPlayerTask implements Runnable {
   public final SurfaceRenderer player;
   public final int opCode;

   public MediaPlayerTask(SurfaceRenderer player, int opCode) {
      this.opCode = opCode;
      this.player = player;
   }

   @Override
   public final void run() {
      int opCode = this.opCode;
      SurfaceRenderer player = this.player;
      switch (opCode) {
         case 0:
            // A player is created only when none exists, so running this case twice keeps the
            // first instance.
            if (SurfaceRenderer.getMediaPlayer(player) == null) {
               try {
                  SurfaceRenderer.setMediaPlayer(player, new SystemMediaPlayer());
               } catch (Throwable e) {
                  e.getMessage();
               }

               // Checked again because construction can throw and leave the field null.
               if (SurfaceRenderer.getMediaPlayer(player) != null) {
                  SurfaceRenderer.getMediaPlayer(player);
                  // Tags the player, then registers the renderer for all seven callbacks, so every
                  // player event is delivered back to it.
                  SurfaceRenderer.setPlayerTag(player, "0");
                  ((BaseMediaPlayer)SurfaceRenderer.getMediaPlayer(player)).onPreparedListener = player;
                  ((BaseMediaPlayer)SurfaceRenderer.getMediaPlayer(player)).onCompletionListener = player;
                  ((BaseMediaPlayer)SurfaceRenderer.getMediaPlayer(player)).onErrorListener = player;
                  ((BaseMediaPlayer)SurfaceRenderer.getMediaPlayer(player)).onBufferingUpdateListener = player;
                  ((BaseMediaPlayer)SurfaceRenderer.getMediaPlayer(player)).onSeekCompleteListener = player;
                  ((BaseMediaPlayer)SurfaceRenderer.getMediaPlayer(player)).onInfoListener = player;
                  ((BaseMediaPlayer)SurfaceRenderer.getMediaPlayer(player)).onVideoSizeChangedListener = player;

                  // Looping is turned off; an exception here is ignored so the prepared flag below
                  // is still reset.
                  try {
                     ((SystemMediaPlayer)SurfaceRenderer.getMediaPlayer(player)).mediaPlayer.setLooping(false);
                  } catch (Throwable e) {
                  }

                  SurfaceRenderer.setPrepared(player, false);
               }
            }
            break;
         case 1:
            // Runs only when the renderer allows starting and a player exists; otherwise nothing
            // happens.
            if (player.canStart() && SurfaceRenderer.getMediaPlayer(player) != null) {
               try {
                  ((SystemMediaPlayer)SurfaceRenderer.getMediaPlayer(player)).mediaPlayer.start();
                  // After start, each listener still alive behind its weak reference gets
                  // clearItem; null or cleared references are skipped.
                  Iterator iterator = SurfaceRenderer.getListeners(player).iterator();

                  while(iterator.hasNext()) {
                     WeakReference reference = (WeakReference)iterator.next();
                     if (reference != null && reference.get() != null) {
                        ((OnEventListener)reference.get()).clearItem(player);
                     }
                  }

                  // Set last, so if start or a listener throws, the state keeps its earlier value.
                  SurfaceRenderer.setPlayerState(player, 206);
               } catch (Throwable e) {
                  e.getMessage();
               }
            }
            break;
         case 2:
            // Cases 2 and 3 post the same empty message; with no handler the request is dropped.
            if (SurfaceRenderer.getHandler(player) != null) {
               SurfaceRenderer.getHandler(player).sendEmptyMessage(101);
            }
            break;
         case 3:
            if (SurfaceRenderer.getHandler(player) != null) {
               SurfaceRenderer.getHandler(player).sendEmptyMessage(101);
            }
            break;
         case 4:
            if (SurfaceRenderer.getHandler(player) != null) {
               SurfaceRenderer.getHandler(player).sendEmptyMessage(104);
            }
            break;
         case 5:
            // Release needs a handler with a looper; the field is cleared only if the release call
            // returns normally.
            if (SurfaceRenderer.getHandler(player) != null && SurfaceRenderer.getHandler(player).getLooper() != null) {
               try {
                  aT.aT().aT(SurfaceRenderer.getHandler(player));
                  SurfaceRenderer.setHandler(player, (SwQ)null);
               } catch (Throwable e) {
               }
            }
            break;
         default:
            // Any opCode above 5 or below 0 pauses; with no player the access throws inside the
            // try and no state changes.
            try {
               ((SystemMediaPlayer)SurfaceRenderer.getMediaPlayer(player)).mediaPlayer.pause();
               SurfaceRenderer.setPlayerState(player, 207);
               SurfaceRenderer.setPlaying(player, false);
            } catch (Throwable e) {
            }
      }
   }
}
