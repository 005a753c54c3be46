/*
 * Sends itself once to a player's internal handler, or, if the player is already released, logs a
 * warning and wakes any threads waiting on this object.
 */
package unnamed;

import android.os.Looper;

public final class PlayerMessageSender {
   public final MessageTarget listener;
   public final PlayerInternal playerImpl;
   public final Looper looper;
   public int messageIndex;
   public Object payload;
   public boolean sent;

   public PlayerMessageSender(PlayerInternal playerImpl, MessageTarget listener, PlayerClock clock, int messageIndex, Looper looper) {
      this.playerImpl = playerImpl;
      this.listener = listener;
      this.looper = looper;
      this.messageIndex = messageIndex;
   }

   /**
    * Wakes every thread blocked in wait on this object's monitor.
    */
   public final synchronized void notifyWaiters(boolean messageDelivered) {
      this.notifyAll();
   }

   public final void postMessage() {
      // One send per instance: a second call fails the state check before anything else runs.
      StateChecks.checkState(!this.sent);
      this.sent = true;
      PlayerInternal player = this.playerImpl;
      // Holding the player's lock keeps the release check and the send together for any code that
      // also locks the player.
      synchronized (player){
         if (player.released || !player.playbackLooper.getThread().isAlive()) {
            SingletonBase.logWarning("ExoPlayerImplInternal", "Ignoring messages sent after release.");
            this.notifyWaiters(false);
            return;
         }

    	 player.handler.obtainMessage(14, (Object)this).sendToTarget();
      }
   }
}
