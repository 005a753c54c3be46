/*
 * Binder that accepts intents only from callers with the same UID as its own process and forwards
 * each intent to the messaging client held by its FontRequestHolder.
 */
package unnamed;

import android.os.Binder;
import android.util.Log;

public final class ServiceBinder extends Binder {
  public final FontRequestHolder messaging;

  public ServiceBinder(FontRequestHolder messaging) {
    this.messaging = messaging;
  }

  public final void handleIntent(IntentMessage intentMessage) {
    // A same-UID call forwards the intent and returns early; any other caller falls through to the
    // reject call.
    if (Binder.getCallingUid() == android.os.Process.myUid()) {
      // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for the
      // tag.
      if (Log.isLoggable("FirebaseMessaging", 3)) {
        Log.d("FirebaseMessaging", "service received new intent via bind strategy");
      }
      ((MessagingClient) this.messaging.client).sendIntent(intentMessage.intent).addOnCompleteListener(new ResultCallback(3), new IntentCompletion(intentMessage, 28));
      return;
    }
    ClassifierUtils.reject("Binding only allowed within app");
  }
}
