/*
 * Deferred task that delivers a string to a callback when invoked. Kind 0 looks the key up in the
 * current language's site-price text map, and any other kind passes the key through unchanged.
 */
package unnamed;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import fenbenor.me.services.PConfig$Language;

public final class LocalizedTextTask implements Function0 {
   public final int kind;
   public final Function1 callback;
   public final String key;

   @Override
   public final Object invoke() {
      Function1 callback = this.callback;
      String key = this.key;
      switch (this.kind) {
         case 0:
            PConfig$Language language = RemoteConfigManager2Companion.getCurrentLanguageConfig();
            HashMap<String, String> sitePriceText;
            String text;
            // A missing language config or a missing site-price map gives the callback null rather
            // than raising an error.
            if (language != null && (sitePriceText = language.getSitePriceText()) != null) {
               // For a plain map, MapsKt.getValue sends an absent key to UnknownFieldGuard.fail
               // instead of quietly returning null.
               text = (String) MapsKt.getValue(key, sitePriceText);
            } else {
               text = null;
            }
            callback.invoke(text);
            return Unit.INSTANCE;
         default:
            callback.invoke(key);
            return Unit.INSTANCE;
      }
   }

   public LocalizedTextTask(Function1 callback, String key, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.key = key;
   }
}
