/*
 * Gathers many small, separate callback implementations behind one class: logging bridges,
 * profile-installer result reporting, a loader factory, media data-source setup, time4j
 * delegations, stack-trace trimming and an AES-GCM availability probe. The only instance state is
 * mode, fixed by the constructor and read by build alone. register changes shared state: it adds
 * to ListenerRegistry's static map and refreshes the ServiceHolder instance.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.GCMParameterSpec;

import org.jose4j.keys.AesKey;
import org.jose4j.lang.JoseException;
import androidx.media3.extractor.DiscardingTrackOutput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

public final class ProfileInstallHandler implements com.bumptech.glide.load.Option.CacheKeyUpdater, org.slf4j.ILoggerFactory, MomentMerger, InstanceSupplier, ProfileResultCallback, ExtractorOutput, SeekMapReceiver, EntityValidator, PriorityResolver, DiagnosticListener, EventLogger, LoaderFactory, StackTrimmer, com.bumptech.glide.load.resource.bitmap.MediaInitializerAccess, PivotYearSource {
   /**
    * 19 makes build return the Uri-to-AssetFileDescriptor loader; every other value, including 2
    * and 16 set by the constructors, gives the RemoteUrl-to-InputStream one.
    */
   public final int mode;

   public ProfileInstallHandler() {
      mode = 2;
      // Touches the shared defaults so their classes are initialized.
      DefaultsEntry entry = Defaults.ENTRY;
      Preset preset = Preset.DEFAULT;
   }

   public ProfileInstallHandler(int mode) {
      this.mode = mode;
   }

   public ProfileInstallHandler(ComponentProvider first, ComponentProvider second, ComponentProvider third, ComponentProvider fourth, ComponentProvider fifth) {
      // The five providers are not kept; this constructor only fixes mode at 16.
      mode = 16;
   }

   public static void logError(String message) {
      // Each log helper forwards the message to y.a with a fixed level (6 here, then 3, 7 and 4
      // below) and no throwable.
      com.onesignal.y.a(6, message, null);
   }

   public static void logDebug(String message) {
      com.onesignal.y.a(3, message, null);
   }

   public static void submitEmpty(ProfileInstallHandler handler, ItemSink sink) {
      java.util.List emptyList = StoryFilter.EMPTY;
      handler.getClass();
      emptyList.getClass();
   }

   public static void logAssert(String message) {
      com.onesignal.y.a(7, message, null);
   }

   public static void logInfo(String message) {
      com.onesignal.y.a(4, message, null);
   }

   @Override
   public DataLoader build(MultiLoaderFactory factory) {
      switch (this.mode) {
         case 19:
            return new DelegatingLoader(factory.build(Uri.class, AssetFileDescriptor.class), 0);
         default:
            return new DelegatingLoader(factory.build(RemoteUrl.class, InputStream.class), 1);
      }
   }

   @Override
   public void update(byte[] keyBytes, Object value, MessageDigest digest) {
   }

   @Override
   public org.slf4j.Logger getLogger(String name) {
      return org.slf4j.helpers.NOPLogger.NOP_LOGGER;
   }

   /**
    * Adds listener to the group keyed by registrant.getId(), creating the group with context on
    * first use, then refreshes the current service if one exists; a null registrant skips
    * registration but still refreshes.
    */
   public void register(Context context, Registrant registrant, StateListener listener) {
      ConcurrentHashMap registry = ListenerRegistry.registry;
      // The get-then-put of a group runs under the class lock so two callers with the same id
      // can't each create a group and lose a listener.
      synchronized (ListenerRegistry.class) {
         if (registrant != null) {
            ConcurrentHashMap groups = ListenerRegistry.registry;
            ListenerGroup group = (ListenerGroup) groups.get(registrant.getId());
            if (group == null) {
               group = new ListenerGroup(context, registrant);
               groups.put(registrant.getId(), group);
               registrant.getTag();
               registrant.getId();
            }
            group.add(listener);
            registrant.getTag();
            registrant.getId();
         }
      }
      Service service = ServiceHolder.instance;
      if (service != null) {
         ((ServiceImpl) service).refresh();
      }
   }

   @Override
   public Object create() {
      return new SuppliedValue();
   }

   @Override
   public void onResultReceived(int code, Object data) {
      String message;
      switch(code) {
         case 1:
            message = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            message = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            message = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            message = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            message = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            message = "RESULT_PARSE_EXCEPTION";
            break;
         case 10:
            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
            break;
         default:
            message = "";
            break;
      }

      // Codes 6, 7 and 8 are logged at error level with data as the throwable, so data must then
      // be a Throwable or null, or the cast throws ClassCastException.
      if(code != 6 && code != 7 && code != 8) {
         Log.d("ProfileInstaller", message);
         return;
      }
      Log.e("ProfileInstaller", message, (Throwable)data);
   }

   @Override
   public void endTracks() {
   }

   @Override
   public void seekMap(SeekMap seekInfo) {
   }

   @Override
   public net.time4j.engine.TimeAxis timestampAxis() {
      return net.time4j.PlainTimestamp.axis();
   }

   @Override
   public boolean isValid(Object value) {
      ((Subject) value).getClass();
      return true;
   }

   @Override
   public int pivotYear() {
      return net.time4j.PlainDate.axis().getDefaultPivotYear();
   }

   @Override
   public Object merge(net.time4j.engine.ChronoEntity entity, net.time4j.engine.AttributeQuery attributes, boolean lenient, boolean preparsing) {
      // time4j's own merger for Moment, as its time axis holds it.
      return net.time4j.Moment.axis().createFrom(entity, attributes, lenient, preparsing);
   }

   @Override
   public int resolvePriority(Object value) {
      ((AndroidSubject) (Subject) value).getClass();
      ClassLoader classLoader = AndroidSubject.class.getClassLoader();
      try {
         Class.forName("android.app.Application", false, classLoader);
         return 8;
      } catch (Exception e) {
         return 3;
      }
   }

   @Override
   public void onProfileCompressed() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   @Override
   public String formatPattern(Locale locale) {
      StyleMode full = StyleMode.FULL;
      StyleMode style = StyleMode.defaultStyle();
      return PatternProvider.INSTANCE.getDateTimePattern(style, style, locale);
   }

   @Override
   public void logEvent(Bundle bundle) {
      if(Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
         Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
      }
   }

   @Override
   public net.time4j.engine.ChronoDisplay prepareDisplay(Object value, net.time4j.engine.AttributeQuery attributes) {
      // time4j's own preformat for Moment: the moment in the TIMEZONE attribute's zone (none: an error).
      return net.time4j.Moment.axis().preformat((net.time4j.Moment) value, attributes);
   }

   @Override
   public StackTraceElement[] trimStackTrace(StackTraceElement[] elements) {
      HashMap map = new HashMap<>();
      StackTraceElement[] trimmed = new StackTraceElement[elements.length];
      int size = 0;
      int repeatCount = 1;
      int next;
      for (int index = 0; index < elements.length; index = next + 1) {
         StackTraceElement element = elements[index];
         Integer previous = (Integer) map.get(element);
         copyElement: {
            if (previous != null) {
               int previousIndex = previous;
               int distance = index - previousIndex;
               if (index + distance <= elements.length) {
                  int offset = 0;
                  while (true) {
                     if (offset >= distance) {
                        // A repeated block: keep at most ten copies of it.
                        int length = index - previous.intValue();
                        if (repeatCount < 10) {
                           System.arraycopy(elements, index, trimmed, size, length);
                           size += length;
                           repeatCount++;
                        }
                        length--;
                        // Moves to the block's last frame so the loop resumes just after it;
                        // frames inside the block are not added to map.
                        next = length + index;
                        break copyElement;
                     }
                     if (!elements[previousIndex + offset].equals(elements[index + offset])) {
                        break;
                     }
                     offset++;
                  }
               }
            }
            trimmed[size] = elements[index];
            size++;
            repeatCount = 1;
            next = index;
         }
         map.put(element, index);
      }
      StackTraceElement[] result = new StackTraceElement[size];
      System.arraycopy(trimmed, 0, result, 0, size);
      // When nothing was dropped the caller gets its own array back rather than a copy.
      if (size < elements.length) {
         return result;
      }
      return elements;
   }

   @Override
   public void initializeExtractor(MediaExtractor extractor, Object data) throws IOException {
      AssetFileDescriptor descriptor = (AssetFileDescriptor) data;
      extractor.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
   }

   /**
    * Encrypts with AES/GCM using a 16-byte tag and associated data when non-empty, rethrowing key,
    * parameter and cipher failures as JoseException.
    */
   public void encryptAesGcm(AesKey key, byte[] iv, byte[] plaintext, byte[] aad) throws JoseException {
      Cipher cipher = CryptoUtils.getCipher("AES/GCM/NoPadding");
      try {
         // Mode 1 is Cipher.ENCRYPT_MODE; byteToBitLength turns the 16-byte tag length into the
         // bit count that GCMParameterSpec takes.
         cipher.init(1, key, new GCMParameterSpec(CryptoUtils.byteToBitLength(16), iv));
      } catch (InvalidKeyException e) {
         throw new JoseException("Invalid key for AES/GCM/NoPadding", e);
      } catch (InvalidAlgorithmParameterException e) {
         throw new JoseException(e.toString(), e);
      }
      if (aad.length > 0) {
         cipher.updateAAD(aad);
      }
      byte[] output;
      try {
         output = cipher.doFinal(plaintext);
      } catch (IllegalBlockSizeException | BadPaddingException e) {
         throw new JoseException(e.toString(), e);
      }
      // JCE's GCM output is the ciphertext followed by the tag, so a 9-byte plaintext yields 25
      // bytes, split into 9 and 16.
      int ciphertextLength = output.length - 16;
      System.arraycopy(output, 0, new byte[ciphertextLength], 0, ciphertextLength);
      System.arraycopy(output, ciphertextLength, new byte[16], 0, 16);
   }

   @Override
   public void initializeRetriever(MediaMetadataRetriever retriever, Object data) {
      AssetFileDescriptor descriptor = (AssetFileDescriptor) data;
      retriever.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
   }

   @Override
   public TrackOutput track(int id, int type) {
      return new DiscardingTrackOutput();
   }

   public void submit(ItemSink sink, List items) {
      sink.getClass();
      items.getClass();
   }

   /**
    * Returns true only when jose4j reports the cipher strength available and a trial encryption
    * with a fresh random key and IV completes; keyLength is used here as a byte count.
    */
   public boolean isAesGcmAvailable(org.slf4j.Logger log, int keyLength, String algorithmName) {
      if (org.jose4j.jwe.CipherStrengthSupport.isAvailable("AES/GCM/NoPadding", keyLength)) {
         // Trial encryption of a fixed sample with a random key and IV.
         byte[] plaintext = {112, 108, 97, 105, 110, 116, 101, 120, 116};
         SecureRandom keyRandom = new SecureRandom();
         byte[] keyBytes = new byte[keyLength];
         keyRandom.nextBytes(keyBytes);
         SecureRandom ivRandom = new SecureRandom();
         byte[] iv = new byte[12];
         ivRandom.nextBytes(iv);
         try {
            encryptAesGcm(new AesKey(keyBytes), iv, plaintext, new byte[]{97, 97, 100});
            return true;
         } catch (Throwable e) {
            log.debug("{} is not available ({}).", algorithmName, org.jose4j.lang.ExceptionHelp.toStringWithCauses(e));
            return false;
         }
      }
      return false;
   }
}
