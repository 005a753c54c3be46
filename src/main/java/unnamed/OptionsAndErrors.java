/*
 * Gathers static helpers that build a message and throw, getters for java.nio.file copy and open
 * options, and one class implementing many single-method callback interfaces. The variant chosen
 * at construction decides what the Bundle-taking a method and serializeKey do; the other callbacks
 * ignore it. Each callback casts its argument to the type it expects and delegates to a library or
 * sibling method, so a wrong argument type fails with ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.MlDsaPrivateKey;
import com.google.crypto.tink.signature.internal.MlDsaProtoSerialization;
import com.maticoo.sdk.video.exo.O;
import com.maticoo.sdk.video.exo.O0;
import com.maticoo.sdk.video.exo.source.M;
import com.maticoo.sdk.video.exo.source.N;
import com.yandex.div.internal.parser.ValueValidator;

import java.net.ProtocolException;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;

public final class OptionsAndErrors implements KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction, FrameIdPredicate, ExtractorSource, TinkBugException.ThrowingSupplier, com.maticoo.sdk.video.exo.util.j, com.maticoo.sdk.video.exo.extractor.v, com.maticoo.sdk.video.exo.k, ValueValidator {
    /**
     * Read only by a(Bundle) and serializeKey, which test for 27 and 0 respectively.
     */
    public final int variant;

    public OptionsAndErrors(int i) {
        this.variant = i;
    }

    /**
     * Appends to the caller's builder, so its contents change before the throw; it never returns
     * normally.
     */
    public static void appendAndThrowIllegalArgument(StringBuilder sb, Object obj, Object obj2) {
        sb.append(obj);
        sb.append(obj2);
        String sb2 = sb.toString();
        throw new IllegalArgumentException(sb2.toString());
    }

    public static StandardCopyOption atomicMoveOption() {
        return StandardCopyOption.ATOMIC_MOVE;
    }

    public static StandardOpenOption createNewOption() {
        return StandardOpenOption.CREATE_NEW;
    }

    public static StandardOpenOption createOption() {
        return StandardOpenOption.CREATE;
    }

    public static StandardOpenOption readOption() {
        return StandardOpenOption.READ;
    }

    public static StandardCopyOption replaceExistingOption() {
        return StandardCopyOption.REPLACE_EXISTING;
    }

    /**
     * The message is str followed by the five objects with no separators; like each throw helper
     * here, it never returns.
     */
    public static void throwIllegalArgument(String str, Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        String sb = new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).append(obj5).toString();
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalState(String str, Object obj, Object obj2, Object obj3) {
        String sb = new StringBuilder(str).append(obj).append(obj2).append(obj3).toString();
        throw new IllegalStateException(sb.toString());
    }

    public static void throwIllegalStateDetailed(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        String sb = new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).toString();
        throw new IllegalStateException(sb.toString());
    }

    public static void throwProtocol(String str) throws ProtocolException {
        throw new ProtocolException(str);
    }

    /**
     * The message puts str before obj even though obj is the first parameter.
     */
    public static void throwUnsupported(Object obj, String str) {
        String sb = new StringBuilder(str).append(obj).toString();
        throw new UnsupportedOperationException(sb);
    }

    public static void throwUnsupportedMessage(Object obj, String str) {
        String sb = new StringBuilder(str).append(obj).toString();
        throw new UnsupportedOperationException(sb);
    }

    @Override // com.maticoo.sdk.video.exo.k
    public com.maticoo.sdk.video.exo.l a(Bundle bundle) {
        // Variant 27 delegates to O.b, every other variant to O0.b.
        switch (this.variant) {
            case 27:
                return O.b(bundle);
            default:
                return O0.b(bundle);
        }
    }

    @Override
    public void a(Object obj) {
        N.a((M) obj);
    }

    @Override // com.maticoo.sdk.video.exo.extractor.v
    public com.maticoo.sdk.video.exo.extractor.q[] a() {
        return com.maticoo.sdk.video.exo.extractor.ts.N.b();
    }

    @Override
    public MediaExtractor2[] createExtractors() {
        // Returns a fresh one-element array on each call.
        MediaExtractor2[] mediaExtractor2Arr = {new PacketExtractor(SharedConstants.extractorConfig, 16)};
        return mediaExtractor2Arr;
    }

    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // True when the second to fourth arguments match one of the two fixed triples and either
        // the fifth matches that triple's expected value or the first argument is 2. For example
        // (2, 67, 79, 77, 0) passes because the first argument is 2, while (1, 67, 79, 77, 0)
        // fails.
        if (i2 != 67 || i3 != 79 || i4 != 77 || (i5 != 77 && i != 2)) {
            if (i2 != 77 || i3 != 76 || i4 != 76 || (i5 != 84 && i != 2)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object get() {
        return MutableSerializationRegistry.a();
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public boolean isValid(Object obj) {
        // Accepts zero and positive Long values: 0 is valid, -1 is not; a non-Long argument throws
        // ClassCastException.
        return ((Long) obj).longValue() >= 0;
    }

    @Override // com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
    public Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) {
        return MlDsaProtoSerialization.d((ProtoKeySerialization) serialization, secretKeyAccess);
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        int i = this.variant;
        // Variant 0 serializes an ML-DSA private key; any other variant expects a LegacyProtoKey
        // and returns its stored serialization.
        if (i == 0) {
            return MlDsaProtoSerialization.b((MlDsaPrivateKey) key, secretKeyAccess);
        }
        return ((LegacyProtoKey) key).getSerialization(secretKeyAccess);
    }
}
