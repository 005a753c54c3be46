/*
 * Keeps one guest identity per name as JSON, encrypted with AES-GCM under an Android Keystore key
 * and stored in an AtomicFile in the app's no-backup directory. write serialises the identity,
 * encrypts it with a fresh cipher IV, and replaces the file with version byte, IV and ciphertext.
 * read reverses this and returns null when the file is missing or malformed. write passes true to
 * getOrCreateKey so it may generate the key, while read passes false and never creates one.
 * createNewGuest makes a random identity without touching storage.
 */
package unnamed;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.util.AtomicFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.Unit;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class GuestCredentialStore {
    public final Object lock;
    public final AtomicFile file;
    public final String keyAlias;

    /**
     * Both arguments must be non-null. The encoded name keys both the file (guest-<name>.bin) and
     * the keystore alias (<package>.guest.<name>), so each name gets its own file and key.
     */
    public GuestCredentialStore(Context context, String str) {
        context.getClass();
        str.getClass();
        String safeName = FileNameEncoder.encode(str);
        this.lock = new Object();
        this.file = new AtomicFile(new File(context.getNoBackupFilesDir(), StringHelpers.concat("guest-", safeName, ".bin")));
        this.keyAlias = StringHelpers.concat(context.getPackageName(), ".guest.", safeName);
    }

    public final GuestIdentity read() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        // AtomicFile also reads from its .bak backup when that is present, so either file existing
        // means there may be data.
        if (!this.file.getBaseFile().exists() && !new File(this.file.getBaseFile().getPath() + ".bak").exists()) {
            return null;
        }
        // Input of 13 bytes or fewer leaves no ciphertext after the header. Such input, or a
        // version byte other than 1, is logged and yields null rather than an exception.
        byte[] readFully = this.file.readFully();
        // layout: version byte 1, 12-byte IV, then the ciphertext
        if (readFully.length <= 13 || readFully[0] != 1) {
            LogHolder.Log2.error("Guest credential storage is invalid");
            return null;
        }
        Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
        SecretKey orCreateKey = getOrCreateKey(false);
        byte[] iv = java.util.Arrays.copyOfRange(readFully, 1, 13);
        String userId = null;
        // Mode 2 is DECRYPT_MODE. The 128-bit GCM tag makes doFinal throw if the data or the key
        // differ from what write used.
        instance.init(2, orCreateKey, new GCMParameterSpec(128, iv));
        byte[] doFinal = instance.doFinal(java.util.Arrays.copyOfRange(readFully, 13, readFully.length));
        doFinal.getClass();
        String json = new String(doFinal, Charsets.UTF_8);
        JSONObject jSONObject = new JSONObject(json);
        String attemptId = jSONObject.getString("attemptId");
        attemptId.getClass();
        String string = jSONObject.getString("username");
        string.getClass();
        String string2 = jSONObject.getString("password");
        string2.getClass();
        // userId is optional. write stores a missing one as an empty string, and any blank value
        // reads back as null.
        String optString = jSONObject.optString("userId");
        if (!StringsKt.isBlank(optString)) {
            userId = optString;
        }
        // signupStarted is required and throws if missing, while isNewFlow defaults to true for
        // data written without it.
        return new GuestIdentity(attemptId, string, string2, userId, jSONObject.getBoolean("signupStarted"), jSONObject.optBoolean("isNewFlow", true));
    }

    /**
     * Loads the key stored under keyAlias. When none exists, it returns null if the flag is false;
     * otherwise it generates an AES key in the Android Keystore, restricted to GCM without
     * padding.
     */
    public final SecretKey getOrCreateKey(boolean z) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
        instance.load((KeyStore.LoadStoreParameter) null);
        Key key = instance.getKey(this.keyAlias, (char[]) null);
        SecretKey secretKey = key instanceof SecretKey ? (SecretKey) key : null;
        if (secretKey != null) {
            return secretKey;
        }
        if (!z) {
            LogHolder.Log2.error("Guest credential encryption key is unavailable; recovery is required");
            return null;
        }
        KeyGenerator instance2 = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // Purpose 3 combines encrypt and decrypt, so one key serves both write and read.
        KeyGenParameterSpec.Builder blockModes = new KeyGenParameterSpec.Builder(this.keyAlias, 3).setBlockModes(new String[]{"GCM"});
        String[] strArr = {"NoPadding"};
        instance2.init(blockModes.setEncryptionPaddings(strArr).build());
        SecretKey generateKey = instance2.generateKey();
        generateKey.getClass();
        return generateKey;
    }

    public final Object readSuspend(ContinuationFrame continuation) {
        return GuestCredentialsKt.readSuspend(this, continuation);
    }

    public final Object saveAsync(GuestIdentity guestIdentity, ContinuationFrame continuation) {
        return GuestCredentialsKt.saveAsync(this, guestIdentity, continuation);
    }

    public final void write(GuestIdentity guestIdentity) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("attemptId", guestIdentity.attemptId);
            jSONObject.put("username", guestIdentity.username);
            jSONObject.put("password", guestIdentity.password);
            String userId = guestIdentity.userId;
            if (userId == null) {
                userId = "";
            }
            jSONObject.put("userId", userId);
            jSONObject.put("signupStarted", guestIdentity.signupStarted);
            jSONObject.put("isNewFlow", guestIdentity.isNewFlow);
            String jSONObject2 = jSONObject.toString();
            jSONObject2.getClass();
            Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is ENCRYPT_MODE. Initialising without parameters lets the cipher pick a
            // random IV, which is read back on the next line.
            instance.init(1, getOrCreateKey(true));
            byte[] iv = instance.getIV();
            // read expects exactly 12 IV bytes at offsets 1 to 12, so any other length stops here
            // before the file is touched.
            if (iv.length != 12) {
                LogHolder.Log2.error("Unexpected credential cipher IV");
                return;
            }
            // Starts the stored layout with version byte 1 and the IV; the ciphertext, with the
            // GCM tag that doFinal appends, follows.
            byte[] p = kotlin.collections.ArraysKt.plus(new byte[]{1}, iv);
            byte[] bytes = jSONObject2.getBytes(Charsets.UTF_8);
            bytes.getClass();
            byte[] doFinal = instance.doFinal(bytes);
            doFinal.getClass();
            byte[] p2 = kotlin.collections.ArraysKt.plus(p, doFinal);
            AtomicFile atomicFile = this.file;
            // startWrite writes to a fresh file and finishWrite makes it replace the old one. If
            // writing fails, failWrite discards the partial output and the previous credentials
            // stay readable.
            FileOutputStream startWrite = atomicFile.startWrite();
            try {
                startWrite.write(p2);
                atomicFile.finishWrite(startWrite);
            } catch (Throwable th) {
                atomicFile.failWrite(startWrite);
                throw th;
            }
        } catch (Throwable th) {
            // Every failure, checked or not, reaches the caller unwrapped, even though write
            // declares no exceptions.
            throw sneakyThrow(th);
        }
    }

    /**
     * The password is 32 SecureRandom bytes written as 64 lowercase hex digits. userId starts
     * null, signupStarted false and isNewFlow true.
     */
    public static GuestIdentity createNewGuest() {
        String attemptId = UUID.randomUUID().toString();
        String username = "guest_" + UUID.randomUUID();
        byte[] bArr = new byte[32];
        new SecureRandom().nextBytes(bArr);
        return new GuestIdentity(attemptId, username, kotlin.collections.ArraysKt.joinToString(bArr, "", "", "", -1, "...", b -> String.format("%02x", b)), null, false, true);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
