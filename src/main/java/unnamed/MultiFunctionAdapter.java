/*
 * Collects many unrelated single-method implementations in one class, along with static cast and
 * throw helpers. The kind field matters only to the four Tink serialization methods. In each of
 * them, one specific kind value selects the legacy KMS envelope AEAD serializer, and every other
 * value falls through to the ML-DSA serializer. The remaining instance methods ignore kind. The
 * throw helpers build a message from their arguments and never return normally.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.metrics.MediaMetricsManager;
import android.os.Bundle;
import android.os.storage.StorageManager;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadKey;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.internal.LegacyFullMac;
import com.google.crypto.tink.signature.MlDsaParameters;
import com.google.crypto.tink.signature.MlDsaPublicKey;
import com.google.crypto.tink.signature.internal.MlDsaProtoSerialization;
import com.maticoo.sdk.video.exo.M;
import com.mbridge.msdk.config.component.log.LogCpt;
import com.onesignal.shortcutbadger.ShortcutBadgeException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

public final class MultiFunctionAdapter implements ValueConsumer, ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction, KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction, ValueTransformer, com.mbridge.msdk.tracker.f, com.maticoo.sdk.video.exo.k, PrimitiveConstructor.PrimitiveConstructionFunction, CodecScorer, AvailabilityCheck {
    /**
     * Each serialization method checks only its own value (5, 6, 7 or 8), so one instance routes
     * to the legacy path in at most one of them.
     */
    public final int kind;

    public MultiFunctionAdapter(int i) {
        this.kind = i;
    }

    /**
     * These casts throw ClassCastException when q has another type, and they pass a null through
     * unchanged.
     */
    public static MeasurementManager asMeasurementManager(Object q) {
        return (MeasurementManager) q;
    }

    public static StorageStatsManager asStorageStatsManager(Object q) {
        return (StorageStatsManager) q;
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint asPerformancePoint(Object q) {
        return (MediaCodecInfo.VideoCapabilities.PerformancePoint) q;
    }

    public static MediaMetricsManager asMediaMetricsManager(Object q) {
        return (MediaMetricsManager) q;
    }

    public static Class measurementManagerClass() {
        return MeasurementManager.class;
    }

    public static UUID defaultStorageUuid() {
        return StorageManager.UUID_DEFAULT;
    }

    /**
     * Example: throwIntegerOverflow(7, -3) throws ArithmeticException with the message "Integer
     * overflow: (7,-3)".
     */
    public static void throwIntegerOverflow(int i, int i2) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("Integer overflow: (");
        sb.append(i);
        sb.append(',');
        sb.append(i2);
        sb.append(')');
        throw new ArithmeticException(sb.toString());
    }

    /**
     * Example: throwNullSubfield(2, "x") gives the message "Source subfield 2 is present but null:
     * x".
     */
    public static void throwNullSubfield(int i, Object obj) {
        StringBuilder sb = new StringBuilder();
        sb.append("Source subfield ");
        sb.append(i);
        sb.append(" is present but null: ");
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * The message is str followed by the three objects with no separators, then i appended as a
     * single character. For example, prefix "a=", objects 1, 2, 3 and i = 46 give "a=123.".
     */
    public static void throwIllegalArgument(int i, String str, Object obj, Object obj2, Object obj3) {
        StringBuilder sb2 = new StringBuilder(str);
        sb2.append(obj);
        sb2.append(obj2);
        sb2.append(obj3);
        sb2.append((char) i);
        throw new IllegalArgumentException(sb2.toString());
    }

    public static void throwLongOverflow(long j, long j2) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("Long overflow: (");
        sb.append(j);
        sb.append(',');
        sb.append(j2);
        sb.append(')');
        throw new ArithmeticException(sb.toString());
    }

    /**
     * A null intent fails with NullPointerException on toString() before the
     * ShortcutBadgeException is built.
     */
    public static void throwUnresolvedIntent(Intent intent) throws ShortcutBadgeException {
        StringBuilder sb = new StringBuilder();
        sb.append("unable to resolve intent: ");
        sb.append(intent.toString());
        throw new ShortcutBadgeException(sb.toString());
    }

    /**
     * This throws AssertionError, which is an Error, so a catch block for Exception does not catch
     * it.
     */
    public static void throwAssertion(Object obj, Object obj2, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        throw new AssertionError(sb.toString());
    }

    /**
     * The caller's builder is changed by the append before the throw.
     */
    public static void throwRuntime(StringBuilder sb, Object obj) {
        sb.append(obj);
        throw new RuntimeException(sb.toString());
    }

    @Override
    public com.maticoo.sdk.video.exo.l a(Bundle bundle) {
        return M.a(bundle);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean a(com.mbridge.msdk.tracker.e event) {
        return LogCpt.g(event);
    }

    @Override
    public void accept(Object obj) {
        ExecutorService executorService = (ExecutorService) obj;
        executorService.shutdown();
    }

    @Override
    public Object apply(Object obj) {
        OnboardingRecord record = (OnboardingRecord) obj;
        record.getClass();
        OnboardingStore store = OnboardingStores.store;
        store.getClass();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            store.serialize(record, stream);
        } catch (IOException e) {
        }
        return stream.toByteArray();
    }

    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        return LegacyFullMac.create((LegacyProtoKey) key);
    }

    @Override
    public int codecRank(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        String str = codecInfo.name;
        return (str.startsWith("OMX.google") || str.startsWith("c2.android")) ? 1 : (AudioUtil.sdkInt >= 26 || !str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
    }

    @Override
    public Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) {
        // Only kind 8 parses a legacy KMS envelope AEAD key. Any other kind parses an ML-DSA key
        // from the same serialization.
        int i = this.kind;
        ProtoKeySerialization protoSerialization = (ProtoKeySerialization) serialization;
        switch (i) {
            case 8:
                return LegacyKmsEnvelopeAeadProtoSerialization.d(protoSerialization, secretKeyAccess);
            default:
                return MlDsaProtoSerialization.e(protoSerialization, secretKeyAccess);
        }
    }

    @Override
    public Parameters parseParameters(Serialization serialization) {
        // Only kind 6 selects the legacy KMS envelope AEAD parameters parser. Every other kind
        // uses the ML-DSA one.
        int i = this.kind;
        ProtoParametersSerialization protoSerialization = (ProtoParametersSerialization) serialization;
        switch (i) {
            case 6:
                return LegacyKmsEnvelopeAeadProtoSerialization.a(protoSerialization);
            default:
                return MlDsaProtoSerialization.c(protoSerialization);
        }
    }

    @Override
    public Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) {
        // Only kind 7 serializes a LegacyKmsEnvelopeAeadKey. Every other kind casts the key to
        // MlDsaPublicKey, so a mismatched key type throws ClassCastException.
        switch (this.kind) {
            case 7:
                return LegacyKmsEnvelopeAeadProtoSerialization.b((LegacyKmsEnvelopeAeadKey) key, secretKeyAccess);
            default:
                return MlDsaProtoSerialization.a((MlDsaPublicKey) key, secretKeyAccess);
        }
    }

    @Override
    public Serialization serializeParameters(Parameters parameters) {
        // Only kind 5 serializes LegacyKmsEnvelopeAeadParameters. Every other kind expects
        // MlDsaParameters.
        switch (this.kind) {
            case 5:
                return LegacyKmsEnvelopeAeadProtoSerialization.c((LegacyKmsEnvelopeAeadParameters) parameters);
            default:
                return MlDsaProtoSerialization.f((MlDsaParameters) parameters);
        }
    }
}
