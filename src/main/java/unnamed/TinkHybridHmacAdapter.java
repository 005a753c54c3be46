/*
 * Bundles many single-method callbacks into one class whose behaviour depends on the kind given at
 * construction. Tink key, parameter and primitive hooks choose between HPKE and HMAC helpers by
 * kind. Other hooks log messages, map campaign impression data, negate booleans or forward to
 * other helpers. Each method checks only the kind values it knows and sends every other kind to
 * its default branch, so an instance behaves as intended only for the interface it was created
 * for. The static helpers build a message by concatenation and always throw.
 */
package unnamed;

import android.graphics.drawable.AnimatedImageDrawable;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.hybrid.HpkeParameters;
import com.google.crypto.tink.hybrid.HpkePrivateKey;
import com.google.crypto.tink.hybrid.HpkeProtoSerialization;
import com.google.crypto.tink.hybrid.HpkePublicKey;
import com.google.crypto.tink.hybrid.internal.LegacyFullHybridDecrypt;
import com.google.crypto.tink.hybrid.internal.LegacyFullHybridEncrypt;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.mac.internal.HmacProtoSerialization;
import com.google.crypto.tink.prf.internal.HmacPrfProtoSerialization;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;
import com.maticoo.sdk.utils.request.network.logging.HttpLoggingInterceptor;

import io.appmetrica.analytics.impl.Ho;
import io.appmetrica.analytics.impl.Jo;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;

import org.json.JSONObject;

public final class TinkHybridHmacAdapter implements KeyParser.KeyParsingFunction, ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, Jo, HttpLoggingInterceptor.Logger, PrimitiveConstructor.PrimitiveConstructionFunction, ValueConsumer, ValueMapper, ValuePredicate, IntEvaluator {
    /**
     * Fixed at construction and read by every switching method. The values used are 0, 1, 2, 3, 4,
     * 12, 13, 20, 23, 24 and 26, and the meaning of each depends on which method is called.
     */
    public final int kind;
    
    public TinkHybridHmacAdapter(final int kind) {
        this.kind = kind;
    }
    
    public static AnimatedImageDrawable asAnimatedDrawable(final Object o) {
        // Any object that is not an AnimatedImageDrawable throws ClassCastException.
        return (AnimatedImageDrawable)o;
    }
    
    public static void throwIllegalArgWithChar(final int i, final Object obj, final String s) {
        // The message is the prefix, then the object, then the int as a char. For example "bad ",
        // "x" and 59 give "bad x;".
        throw new IllegalArgumentException(new StringBuilder(s).append(obj).append((char)i).toString());
    }
    
    public static void throwIoException(final int i, final String s) throws IOException {
        // The prefix "code " with 5 gives the message "code 5".
        throw new IOException(new StringBuilder(s).append(i).toString());
    }
    
    public static void throwSecurity(final Object first, final Object second, final String s) throws GeneralSecurityException {
        // The two objects are appended after the prefix with no separator.
        throw new GeneralSecurityException(new StringBuilder(s).append(first).append(second).toString());
    }
    
    public static void throwIllegalArgMixed(final String s, final float first, final Object separator, final float second, final Object suffix) {
        // For example "range ", 1.5f, "..", 2.0f and "!" give "range 1.5..2.0!".
        throw new IllegalArgumentException(new StringBuilder(s).append(first).append(separator).append(second).append(suffix).toString());
    }
    
    public static boolean isAnimatedDrawable(final Object o) {
        // Returns false for null.
        return o instanceof AnimatedImageDrawable;
    }
    
    public static void throwIllegalArgSuffixChar(final int i, final Object obj, final String s) {
        // Builds the same message as throwIllegalArgWithChar.
        throw new IllegalArgumentException(new StringBuilder(s).append(obj).append((char)i).toString().toString());
    }
    
    @Override
    public final void accept(final Object o) {
        // Kind 26 expects a String. Every other kind expects a Boolean, and a non-Boolean throws
        // ClassCastException.
        switch (this.kind) {
            default: {
                ComposeFlags.logDebug("App foreground rate limited ? : " + (Boolean)o);
                return;
            }
            case 26: {
                ComposeFlags.logInfo("Event Triggered: " + (String)o);
                return;
            }
        }
    }
    
    @Override
    public final JSONObject a(final JSONObject jsonObject, final JSONObject jsonObject2) {
        // Ignores kind and returns whatever Ho.a gives for the two objects.
        return Ho.a(jsonObject, jsonObject2);
    }
    
    @Override
    public final Object apply(final Object o) {
        // Kind 23 expects a CampaignImpressionList and kind 24 a List. Every other kind treats the
        // input as a CampaignImpression and returns its campaign id.
        switch (this.kind) {
            default: {
                return ((CampaignImpression)o).getCampaignId();
            }
            case 23: {
                return ((CampaignImpressionList)o).getAlreadySeenCampaignsList();
            }
            case 24: {
                final List list = (List)o;
                // A null list fails here with the message "source is null" before it is wrapped.
                ContextHelperKt.requireNonNull(list, "source is null");
                return new IterableSource(list);
            }
        }
    }
    
    @Override
    public final boolean evaluate(final int first, final int second, final int third, final int fourth, final int fifth) {
        // Returns false for every combination of arguments.
        return false;
    }
    
    @Override
    public final Key parseKey(final Serialization serialization, final SecretKeyAccess secretKeyAccess) {
        final int kind = this.kind;
        final ProtoKeySerialization protoKeySerialization = (ProtoKeySerialization)serialization;
        // Kind 4 uses the HMAC helper and kind 0 the HMAC PRF helper. Kind 13 and all other kinds
        // use two different HpkeProtoSerialization entry points.
        switch (kind) {
            default: {
                return HpkeProtoSerialization.c(protoKeySerialization, secretKeyAccess);
            }
            case 13: {
                return HpkeProtoSerialization.d(protoKeySerialization, secretKeyAccess);
            }
            case 4: {
                return HmacProtoSerialization.c(protoKeySerialization, secretKeyAccess);
            }
            case 0: {
                return HmacPrfProtoSerialization.b(protoKeySerialization, secretKeyAccess);
            }
        }
    }
    
    @Override
    public final Object constructPrimitive(final Key key) throws GeneralSecurityException {
        final int kind = this.kind;
        final LegacyProtoKey legacyProtoKey = (LegacyProtoKey)key;
        // Kind 20 builds the legacy hybrid decrypt primitive; every other kind builds the encrypt
        // one.
        switch (kind) {
            default: {
                return LegacyFullHybridEncrypt.create(legacyProtoKey);
            }
            case 20: {
                return LegacyFullHybridDecrypt.create(legacyProtoKey);
            }
        }
    }
    
    @Override
    public final boolean test(final Object o) {
        // Negates the Boolean input; null throws NullPointerException during unboxing.
        return !(Boolean)o;
    }
    
    @Override
    public final void log(final String s) {
        // Ignores kind and hands the line to the Logger interface's static helper.
        HttpLoggingInterceptor.Logger.a(s);
    }
    
    @Override
    public final Serialization serializeParameters(final Parameters parameters) {
        final int kind = this.kind;
        // Only kind 1 takes HmacParameters; every other kind expects HpkeParameters, and a
        // mismatch throws ClassCastException.
        switch (kind) {
            default: {
                return HpkeProtoSerialization.f((HpkeParameters)parameters);
            }
            case 1: {
                return HmacProtoSerialization.a((HmacParameters)parameters);
            }
        }
    }
    
    @Override
    public final Parameters parseParameters(final Serialization serialization) {
        final int kind = this.kind;
        // Only kind 2 parses with the HMAC helper; every other kind uses the HPKE one.
        switch (kind) {
            default: {
                return HpkeProtoSerialization.a((ProtoParametersSerialization)serialization);
            }
            case 2: {
                return HmacProtoSerialization.b((ProtoParametersSerialization)serialization);
            }
        }
    }
    
    @Override
    public final Serialization serializeKey(final Key key, final SecretKeyAccess secretKeyAccess) {
        // Kind 12 takes an HPKE public key and kind 3 an HMAC key. Every other kind leaves the
        // switch and is treated as an HPKE private key below.
        switch (this.kind) {
            default: {
                break;
            }
            case 12: {
                return HpkeProtoSerialization.e((HpkePublicKey)key, secretKeyAccess);
            }
            case 3: {
                return HmacProtoSerialization.d((HmacKey)key, secretKeyAccess);
            }
        }
        return HpkeProtoSerialization.b((HpkePrivateKey)key, secretKeyAccess);
    }
}
