/*
 * Combines four separate actions in one Function0 and picks the behavior by kind. Kind 0 runs a
 * callback and opens the support form in a browser, kind 1 closes a picker and reports a chosen
 * country code, kind 2 builds an encrypted Base64 token, and any other kind builds an
 * EntryPointViewModelFactory. The three Object fields are cast per kind, so the creator must put
 * matching types in matching slots, or invoke fails with a ClassCastException.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.subtle.Base64;
import com.google.crypto.tink.subtle.ChaCha20Poly1305;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

import ru.evtatia.sdk.auth.R;
import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries;
import ru.evtatia.sdk.auth.qrAuth.success.presentation.SuccessScreenKt;
import ru.evtatia.sdk.two_fa.Config;
import ru.evtatia.sdk.two_fa.EntryPointActivity;
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointInteractor;
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointViewModelFactory;

import kotlinx.coroutines.channels.SendChannel;
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem;
import unnamed.Failures;
import androidx.compose.runtime.MutableState;
import unnamed.CountryCodeViewModel;

public final class BottomSheetAction implements Function0 {

    public final Object arg3;
    public final Object arg2;
    public final Object arg1;
    public final int kind;

    public BottomSheetAction(Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Sets kind 3 and stores the context in arg2 and the interactor in arg3, the slots the default
     * branch reads.
     */
    public BottomSheetAction(Config config, EntryPointInteractor interactor, Context context) {
        this.kind = 3;
        this.arg1 = config;
        this.arg3 = interactor;
        this.arg2 = context;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    Function0 function0 = (Function0) this.arg1;
                    Context context = (Context) this.arg2;
                    SendChannel receiver = (SendChannel) this.arg3;
                    // The callback runs before the browser is started, so it still runs when no
                    // browser is found.
                    function0.invoke();
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(AcceptTermsSheetKt.formsUrl));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        String message = context.getString(R.string.auth_error_no_browser);
                        receiver.offer(NoticeItem.Companion.error(message));
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    CountryCodeViewModel viewModel = (CountryCodeViewModel) this.arg1;
                    CountryCallingCode countryCallingCode = (CountryCallingCode) this.arg2;
                    ((MutableState) this.arg3).setValue(Boolean.FALSE);
                    PhoneCountries.Action.PhoneCountrySelected action = new PhoneCountries.Action.PhoneCountrySelected(countryCallingCode);
                    viewModel.actions.handle(action);
                    return Unit.INSTANCE;
                }
                case 2: {
                    String secret = (String) this.arg1;
                    String payload = (String) this.arg2;
                    String identifier = (String) this.arg3;
                    TinkConfig.register();
                    // A fresh 32-byte key is drawn on each call and later written into the token
                    // unencrypted. Decrypting also needs the same HMAC as associated data.
                    byte[] secretKey = new SecureRandom().generateSeed(32);
                    String macMessage = SuccessScreenKt.getMacMessage();
                    Charset charset = Charsets.UTF_8;
                    byte[] macKey = secret.getBytes(charset);
                    byte[] macInput = macMessage.getBytes(charset);
                    String result = null;
                    byte[] mac;
                    try {
                        // HMAC-SHA256 over the shared mac message, keyed by the UTF-8 bytes of
                        // secret, gives 32 bytes that bind the ciphertext as associated data.
                        Mac instance = Mac.getInstance("HmacSHA256");
                        instance.init(new SecretKeySpec(macKey, "HmacSHA256"));
                        mac = instance.doFinal(macInput);
                    } catch (Exception exception) {
                        Failures.error(exception.getMessage(), exception);
                        return result;
                    }
                    byte[] payloadBytes = payload.getBytes(charset);
                    byte[] encrypted;
                    try {
                        encrypted = new ChaCha20Poly1305(secretKey).encrypt(payloadBytes, mac);
                    } catch (Exception exception) {
                        Failures.error(exception.getMessage(), exception);
                        return result;
                    }
                    String encoded = Base64.encode(encrypted);
                    // Packs a marker, the identifier, the random key and the encrypted payload into a URL-safe token.
                    int headerSize = identifier.length() * 2 + 36;
                    // The size is 36 header bytes (two 2-byte shorts and the 32-byte key) plus 2
                    // bytes per identifier char and 2 per encoded char. For example, identifier
                    // "abc" and a 10-char encoding give 42 + 20 = 62 bytes, filled exactly, so
                    // array() has no trailing zeros.
                    ByteBuffer buffer = ByteBuffer.allocate(encoded.length() * 2 + headerSize).order(ByteOrder.LITTLE_ENDIAN);
                    // Every short and char is written little-endian, including each UTF-16 char of
                    // the identifier and of the encoded text.
                    buffer.putShort((short) 1);
                    buffer.putShort((short) identifier.length());
                    // index is used only by the second loop, which copies the Base64 text.
                    int index = 0;
                    for (int position = 0; position < identifier.length(); position++) {
                        buffer.putChar(identifier.charAt(position));
                    }
                    buffer.put(secretKey);
                    for (; index < encoded.length(); index++) {
                        buffer.putChar(encoded.charAt(index));
                    }
                    result = Base64.urlSafeEncode(buffer.array());
                    return result;
                }
                default: {
                    Config config = (Config) this.arg1;
                    EntryPointInteractor interactor = (EntryPointInteractor) this.arg3;
                    Context context = (Context) this.arg2;
                    // The context must be an EntryPointActivity, or this cast throws.
                    EntryPointActivity activity = (EntryPointActivity) context;
                    return new EntryPointViewModelFactory(config, interactor, activity);
                }
            }
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves invoke unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
