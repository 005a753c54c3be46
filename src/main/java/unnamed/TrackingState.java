/*
 * A single boolean flag plus an int mode tag, serving several roles. It answers isEnabled and
 * isTracking directly and acts as a one-shot latch: markReady sets it and wakes threads blocked in
 * awaitReady. It picks the extended or basic ISO date layout in parseDateTime and print. Through
 * setTrackingEnabled it is saved to SharedPreferences while stored values are wiped or an init
 * request is sent. The constructors set mode and the initial flag, one by reading header bits of a
 * byte buffer.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.ParsePosition;

import org.json.JSONObject;

public final class TrackingState implements StateFlag, ValueParser, ValuePrinter {
   public boolean trackingEnabled;
   public final int mode;

   public TrackingState(int mode) {
      this.mode = mode;
   }

   /**
    * Mode 11 builds an ApplicationClient and any other mode an ApplicationService, each from the
    * application context. Both paths then attach the binder to the given looper.
    */
   public TrackingState(Context context, Looper looper, LooperBinder binder, int mode) {
      this.mode = mode;
      switch (mode) {
         case 11:
            new ApplicationClient(context.getApplicationContext());
            binder.attach(looper, null);
            break;
         default:
            new ApplicationService(context.getApplicationContext(), 3);
            binder.attach(looper, null);
      }
   }

   public TrackingState(TrackingState other) {
      // The copy always gets mode 7, whatever the source's mode, and takes only its flag.
      mode = 7;
      trackingEnabled = other.trackingEnabled;
   }

   public TrackingState(ComposeWidget widget, BufferChunk chunk) throws ChunkFormatException {
      mode = 4;
      int type = chunk.type;
      ByteBuffer data = chunk.data;
      boolean fallback = false;
      Checks.checkArgument(type == 6 || type == 3);
      // At most four bytes are read, from a read-only view so the chunk buffer's own position
      // stays put; a shorter buffer yields a shorter header.
      int length = Math.min(4, data.remaining());
      byte[] header = new byte[length];
      data.asReadOnlyBuffer().get(header);
      BitReader reader = new BitReader(header, length);
      widget.getClass();
      Checks.softCheck(false);
      // A set first bit gives false. Otherwise a 2-bit profile and a flag are read, and a clear
      // flag gives true. With the flag set, profiles 0 and 3 end with value 255 and so true.
      // Profiles 1 and 2 read an 8-bit value: 0 gives false and 7 gives true.
      if (reader.readBit()) {
         trackingEnabled = false;
      } else {
         int profile = reader.readBits(2);
         boolean flag = reader.readBit();
         Checks.softCheck(false);
         if (!flag) {
            trackingEnabled = true;
         } else {
            boolean extraFlag;
            if (profile != 3 && profile != 0) {
               extraFlag = reader.readBit();
            } else {
               extraFlag = true;
            }

            reader.skipBit();
            Checks.softCheck(true ^ false);
            if (reader.readBit()) {
               Checks.softCheck(true ^ false);
               reader.skipBit();
            }

            Checks.softCheck(false);
            if (profile != 3) {
               reader.skipBit();
            }

            reader.skipBits(0);
            if (profile != 2 && profile != 0 && !extraFlag) {
               reader.skipBits(3);
            }

            int value;
            if (profile != 3 && profile != 0) {
               value = reader.readBits(8);
            } else {
               value = 255;
            }

            trackingEnabled = value != 0 ? true : fallback;
         }
      }
   }

   public TrackingState(boolean trackingEnabled, int mode) {
      this.mode = mode;
      this.trackingEnabled = trackingEnabled;
   }

   @Override
   public boolean isEnabled(ChainContext context) {
      return trackingEnabled;
   }

   @Override
   public Object parseDateTime(CharSequence text, MultiTypeHolder2 status, FormatAttributes attributes) {
      boolean extended = trackingEnabled;
      int length = text.length();
      int start = ((ParsePosition)status.position).getIndex();
      int remaining = length - start;
      int dashes = 0;
      // Starting after the first character keeps a leading sign out of the dash count. Hitting '/'
      // or 'T' cuts remaining to the date part, and a 'W' before that returns a week-date parse at
      // once.
      for (int pos = start + 1; pos < length; pos++) {
         char current = text.charAt(pos);
         if (current != '-') {
            if (current == '/' || current == 'T') {
               remaining = pos - start;
               break;
            }
            if (current == 'W') {
               if (extended) {
                  return (net.time4j.e)IsoFormats.WEEK_DATE_EXTENDED.parse(text, status);
               }
               return (net.time4j.e)IsoFormats.WEEK_DATE_BASIC.parse(text, status);
            }
         } else {
            dashes++;
         }
      }

      // In extended form, one dash means ordinal, as in "2024-123"; any other count, as in
      // "2024-05-01", means a calendar date.
      if (extended) {
         if (dashes == 1) {
            return (net.time4j.e)IsoFormats.ORDINAL_DATE_EXTENDED.parse(text, status);
         }
         return (net.time4j.e)IsoFormats.CALENDAR_DATE_EXTENDED.parse(text, status);
      }

      // A leading sign adds two characters to the year part.
      char first = text.charAt(start);
      // In basic form, three digits after the year means ordinal. "2024123" gives 7 - 4 = 3, while
      // "20240501" gives 4 and parses as a calendar date.
      if ((first == '+' || first == '-' ? remaining - 6 : remaining - 4) == 3) {
         return (net.time4j.e)IsoFormats.ORDINAL_DATE_BASIC.parse(text, status);
      }
      return (net.time4j.e)IsoFormats.CALENDAR_DATE_BASIC.parse(text, status);
   }

   public synchronized void awaitReady() {
      boolean interrupted = false;
      // The loop keeps waiting while the flag is false. An interrupt is remembered rather than
      // ending the wait and is re-asserted once the flag reads true.
      while (!trackingEnabled) {
         try {
            this.wait();
         } catch (InterruptedException e) {
            interrupted = true;
         }
      }

      if (interrupted) {
         Thread.currentThread().interrupt();
      }
   }

   @Override
   public boolean isTracking() {
      return trackingEnabled;
   }

   public void setTrackingEnabled(Context context, boolean disableTracking) {
      AppLog.debug("disableTracking context: " + context + " disableTracking: " + disableTracking + " callback: null");
      // Acts only on a real change, so repeated calls with the same value do nothing. The new
      // value is saved under "bnc_tracking_state" with apply, which writes asynchronously.
      if (trackingEnabled != disableTracking) {
         trackingEnabled = disableTracking;
         ((SharedPreferences.Editor)ClassResolverCache.getInstance(context).editor).putBoolean("bnc_tracking_state", disableTracking).apply();
         // When the flag becomes true, queued requests are dropped and each stored key is
         // overwritten with the "bnc_no_value" marker. The client steps run only if a client
         // instance exists.
         if (disableTracking) {
            AppLog.debug("Tracking disabled. Clearing all pending requests");
            TrackingClient client = TrackingClient.getInstance();
            if (client != null) {
               client.requestQueue.clear();
            }
            ClassResolverCache prefs = ClassResolverCache.getInstance(context);
            String noValue = "bnc_no_value";
            prefs.setString("bnc_session_id", noValue);
            prefs.setIdentityValue(noValue);
            prefs.setLinkValue(noValue);
            prefs.setString("bnc_app_link", noValue);
            prefs.setString("bnc_install_referrer", noValue);
            prefs.setString("bnc_google_play_install_referrer_extras", noValue);
            // noValue is a non-empty literal, so this test always passes.
            if (!TextUtils.isEmpty(noValue)) {
               prefs.setString("bnc_app_store_source", noValue);
            }

            prefs.setString("bnc_google_search_install_identifier", noValue);
            prefs.setStoredParams(noValue);
            prefs.setString("bnc_external_intent_uri", noValue);
            prefs.setString("bnc_external_intent_extra", noValue);
            prefs.setInstallParams(noValue);
            prefs.setString("bnc_anon_id", noValue);
            prefs.setJsonParams(new JSONObject());
            if (client != null) {
               ((ParamStore)client.settings.params).values.clear();
            }
         } else {
            // When the flag becomes false, an init request built with a new callback is handed to
            // the client, if one exists.
            AppLog.debug("Tracking enabled. Registering app init");
            InitCallback callback = new InitCallback(3);
            AppLog.debug("onTrackingEnabled callback: " + callback);
            TrackingClient client = TrackingClient.getInstance();
            if (client != null) {
               client.handleRequest(client.createInitRequest(callback, true), false);
            }
         }
      }
   }

   public boolean markReady() {
      synchronized (this) {
         // Only the call that turns the flag from false to true notifies waiters and returns true;
         // later calls return false.
         if (!trackingEnabled) {
            trackingEnabled = true;
            this.notifyAll();
            return true;
         }
      }

      return false;
   }

   public void setEnabled(boolean enabled) {
      switch (mode) {
         case 10:
            if (trackingEnabled != enabled) {
               trackingEnabled = enabled;
            }
            break;
         default:
            if (trackingEnabled != enabled) {
               trackingEnabled = enabled;
            }
      }
   }

   @Override
   public Object print(Object object, StringBuilder buf, FormatAttributes attributes) throws IOException {
      net.time4j.e date = (net.time4j.e)object;
      DateFormatter formatter;
      // Printing mirrors parsing: true selects the extended calendar layout and false the basic
      // one. The method always returns null.
      if (trackingEnabled) {
         formatter = IsoFormats.CALENDAR_DATE_EXTENDED;
      } else {
         formatter = IsoFormats.CALENDAR_DATE_BASIC;
      }

      formatter.format(formatter.prepare(date, attributes), buf, attributes, true);
      return null;
   }
}
