/*
 * Another multi-purpose callback class whose behaviour depends on a kind number fixed at
 * construction. Only constructPrimitive and get switch on kind. The PRF-based key derivation parse
 * and serialize hooks, onComplete, transform, createExtractors and the bundle hook behave the same
 * for every kind. Static helpers build an exception message by concatenation and always throw.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.keyderivation.PrfBasedKeyDerivationKey;
import com.google.crypto.tink.keyderivation.PrfBasedKeyDerivationParameters;
import com.google.crypto.tink.keyderivation.internal.PrfBasedKeyDerivationKeyProtoSerialization;
import com.google.crypto.tink.keyderivation.internal.PrfBasedKeyDeriver;
import com.google.crypto.tink.prf.internal.LegacyFullPrf;
import com.google.crypto.tink.signature.internal.LegacyFullSign;
import com.google.crypto.tink.signature.internal.LegacyFullVerify;
import com.google.crypto.tink.streamingaead.PredefinedStreamingAeadParameters;
import com.google.firebase.components.DependencyException;
import com.maticoo.sdk.video.exo.R0;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class TinkPrfAdapter implements TinkBugException.ThrowingSupplier, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction, DoubleOperator, MediaExtractorFactory, com.maticoo.sdk.video.exo.k, OnCompleteListener, SubscriberHook {
    /**
     * Only constructPrimitive and get read this value.
     */
    public final int kind;
    
    public TinkPrfAdapter(final int kind) {
        this.kind = kind;
    }
    
    public TinkPrfAdapter(final AdapterSource source) {
        // Ignores the source and always sets kind 13. That kind matches no case, so both
        // constructPrimitive and get take their default branches.
        this.kind = 13;
    }
    
    public static void throwLengthMismatch(final int i, final long l) throws IOException {
        // For example 10 and 12 give "Content-Length (12) and stream length (10) disagree".
        throw new IOException("Content-Length (" + l + ") and stream length (" + i + ") disagree");
    }
    
    public static void throwIllegalArgChar(final int i, final Object obj, final String s) {
        // The message is the prefix, then the object, then the int as a char: "bad ", "x" and 41
        // give "bad x)".
        throw new IllegalArgumentException(new StringBuilder(s).append(obj).append((char)i).toString());
    }
    
    public static void throwIllegalStateInt(final int i, final String s) {
        // The prefix with the int appended, for example "state 3".
        throw new IllegalStateException(new StringBuilder(s).append(i).toString().toString());
    }
    
    public static void throwStateWithCause(final Object first, final Object second, final Object third, final Throwable t) {
        // The three values are joined with no separators, and the given throwable becomes the
        // cause.
        throw new IllegalStateException("" + first + second + third, t);
    }
    
    public static void throwDependency(final Object first, final Object second, final String s) {
        // The two objects are appended to the prefix in order.
        throw new DependencyException(new StringBuilder(s).append(first).append(second).toString());
    }
    
    public static void throwIllegalStateObj(final Object obj, final String s) {
        // The object is appended directly after the prefix.
        throw new IllegalStateException(new StringBuilder(s).append(obj).toString().toString());
    }
    
    public static void throwInvalidParams(final String s) throws InvalidAlgorithmParameterException {
        // The message is passed through unchanged.
        throw new InvalidAlgorithmParameterException(s);
    }
    
    public static void throwIllegalArgFloat(final String s, final float f, final Object obj) {
        // The float is followed by the object, for example "scale ", 0.5f and "x" give "scale
        // 0.5x".
        throw new IllegalArgumentException(new StringBuilder(s).append(f).append(obj).toString());
    }
    
    public static void throwIllegalStateCode(final int i, final String s) {
        throw new IllegalStateException(new StringBuilder(s).append(i).toString());
    }
    
    public static void throwIllegalArgPair(final Object first, final Object second, final String s) {
        throw new IllegalArgumentException(new StringBuilder(s).append(first).append(second).toString().toString());
    }
    
    public static void throwIllegalStateQuoted(final Object obj, final String s) {
        // Wraps the object's text in a closing quote: "name '" and "a" give "name 'a'".
        throw new IllegalStateException(new StringBuilder(s).append(obj).append('\'').toString().toString());
    }
    
    @Override
    public final Object constructPrimitive(final Key key) throws GeneralSecurityException {
        final int kind = this.kind;
        // Kind 12 builds a PRF, kind 15 a signer and kind 6 a key deriver. Every other kind,
        // including 13, builds a verifier. The key must match the type cast in its branch or
        // ClassCastException is thrown.
        switch (kind) {
            default: {
                return LegacyFullVerify.create((LegacyProtoKey)key);
            }
            case 12: {
                return LegacyFullPrf.create((LegacyProtoKey)key);
            }
            case 15: {
                return LegacyFullSign.create((LegacyProtoKey)key);
            }
            case 6: {
                return PrfBasedKeyDeriver.create((PrfBasedKeyDerivationKey)key);
            }
        }
    }
    
    @Override
    public final double transform(final double value) {
        // Identity: 2.5 returns 2.5.
        return value;
    }
    
    @Override
    public final com.maticoo.sdk.video.exo.l a(final Bundle bundle) {
        // Forwards the bundle to R0.a and returns its result.
        return R0.a(bundle);
    }
    
    @Override
    public final void onAttach(final AbstractBasicSubscriber abstractBasicSubscriber) {
    }
    
    @Override
    public final Parameters parseParameters(final Serialization serialization) {
        // Independent of kind, and the input must be a ProtoParametersSerialization.
        return PrfBasedKeyDerivationKeyProtoSerialization.c((ProtoParametersSerialization)serialization);
    }
    
    @Override
    public final Key parseKey(final Serialization serialization, final SecretKeyAccess secretKeyAccess) {
        return PrfBasedKeyDerivationKeyProtoSerialization.b((ProtoKeySerialization)serialization, secretKeyAccess);
    }
    
    @Override
    public final Object get() {
        final int kind = this.kind;
        Object o;
        // Kinds 0 through 4 each call a different PredefinedStreamingAeadParameters factory, and
        // every other kind falls to a sixth. A new call is made each time get runs.
        switch (kind) {
            default: {
                o = PredefinedStreamingAeadParameters.f();
                break;
            }
            case 4: {
                o = PredefinedStreamingAeadParameters.b();
                break;
            }
            case 3: {
                o = PredefinedStreamingAeadParameters.a();
                break;
            }
            case 2: {
                o = PredefinedStreamingAeadParameters.c();
                break;
            }
            case 1: {
                o = PredefinedStreamingAeadParameters.g();
                break;
            }
            case 0: {
                o = PredefinedStreamingAeadParameters.h();
                break;
            }
        }
        return o;
    }
    
    @Override
    public final MediaExtractor2[] createExtractors() {
        // Returns a new one-element array on each call.
        return new MediaExtractor2[] { new BasicMediaExtractor() };
    }
    
    @Override
    public final void onComplete(final Task task) {
        // Throws NullPointerException for a null task before its status is checked.
        task.getClass();
        // A failed fetch is only logged as a warning; a successful one does nothing here.
        if (!task.isSuccessful()) {
            AppLogger.warn("RemoteConfigManagerImpl", "Firebase config fetch task is not successful");
        }
    }
    
    @Override
    public final Serialization serializeParameters(final Parameters parameters) {
        // The parameters must be PrfBasedKeyDerivationParameters or the cast throws
        // ClassCastException.
        return PrfBasedKeyDerivationKeyProtoSerialization.a((PrfBasedKeyDerivationParameters)parameters);
    }
    
    @Override
    public final Serialization serializeKey(final Key key, final SecretKeyAccess secretKeyAccess) {
        // Independent of kind; the key must be a PrfBasedKeyDerivationKey.
        return PrfBasedKeyDerivationKeyProtoSerialization.d((PrfBasedKeyDerivationKey)key, secretKeyAccess);
    }
}
