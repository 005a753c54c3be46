/*
 * One class serves as many single-method Tink callbacks, choosing its behaviour from the type code
 * fixed at construction. Each interface method switches on that code and maps chosen codes to the
 * AES-GCM-HKDF streaming, AES-GCM or AES-GCM-SIV helpers. Any other code falls through to the
 * AES-SIV helper. The codes form groups by method: 0, 1, 6–9, 14–18 and 24 name cases in get(); 2,
 * 10 and 19 in parameter serialization; 3, 11 and 20 in parameter parsing; 4, 12 and 21 in key
 * serialization; 5, 13 and 22 in key parsing.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.AesGcmKeyManager;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivKeyManager;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.internal.AesGcmProtoSerialization;
import com.google.crypto.tink.aead.internal.AesGcmSiv;
import com.google.crypto.tink.aead.internal.AesGcmSivProtoSerialization;
import com.google.crypto.tink.daead.AesSivKey;
import com.google.crypto.tink.daead.AesSivKeyManager;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.daead.internal.AesSivProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKey;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKeyManager;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingParameters;
import com.google.crypto.tink.streamingaead.internal.AesGcmHkdfStreamingProtoSerialization;

public final class TinkDispatcher implements
        TinkBugException.ThrowingSupplier,
        ParametersSerializer.ParametersSerializationFunction,
        ParametersParser.ParametersParsingFunction,
        KeySerializer.KeySerializationFunction,
        KeyParser.KeyParsingFunction,
        AesGcmSiv.ThrowingSupplier,
        PrimitiveConstructor.PrimitiveConstructionFunction {
    public final int type;

    public TinkDispatcher(int type) {
        this.type = type;
    }

    @Override
    public Object constructPrimitive(Key key) {
        // Has no switch, so every instance builds an AES-SIV primitive. A key of any other class
        // makes the cast throw ClassCastException.
        return AesSivKeyManager.a((AesSivKey) key);
    }

    @Override
    public Object get() {
        // This single get() fulfils both supplier interfaces the class implements. A code not
        // listed here, such as 23, returns AesSivKeyManager.b().
        switch (type) {
            case 0:
                return AesGcmHkdfStreamingKeyManager.c();
            case 1:
                return AesGcmHkdfStreamingKeyManager.e();
            case 6:
                return AesGcmKeyManager.a();
            case 7:
                return AesGcmKeyManager.e();
            case 8:
                return AesGcmKeyManager.d();
            case 9:
                return AesGcmKeyManager.b();
            case 14:
                // Uses the fully qualified name because the simple name AesGcmSiv already refers
                // to the imported internal class.
                return com.google.crypto.tink.aead.subtle.AesGcmSiv.a();
            case 15:
                return AesGcmSivKeyManager.e();
            case 16:
                return AesGcmSivKeyManager.b();
            case 17:
                return AesGcmSivKeyManager.d();
            case 18:
                return AesGcmSivKeyManager.c();
            case 24:
                return AesSivKeyManager.c();
            default:
                return AesSivKeyManager.b();
        }
    }

    @Override
    public Key parseKey(Serialization serialization, SecretKeyAccess access) {
        // Every branch casts the serialization to ProtoKeySerialization. Any other serialization
        // class throws ClassCastException before parsing starts.
        switch (type) {
            case 5:
                return AesGcmHkdfStreamingProtoSerialization.a((ProtoKeySerialization) serialization, access);
            case 13:
                return AesGcmProtoSerialization.d((ProtoKeySerialization) serialization, access);
            case 22:
                return AesGcmSivProtoSerialization.b((ProtoKeySerialization) serialization, access);
            default:
                return AesSivProtoSerialization.a((ProtoKeySerialization) serialization, access);
        }
    }

    @Override
    public Parameters parseParameters(Serialization serialization) {
        // Every branch needs a ProtoParametersSerialization. Codes other than 3, 11 and 20 parse
        // as AES-SIV parameters.
        switch (type) {
            case 3:
                return AesGcmHkdfStreamingProtoSerialization.c((ProtoParametersSerialization) serialization);
            case 11:
                return AesGcmProtoSerialization.b((ProtoParametersSerialization) serialization);
            case 20:
                return AesGcmSivProtoSerialization.a((ProtoParametersSerialization) serialization);
            default:
                return AesSivProtoSerialization.b((ProtoParametersSerialization) serialization);
        }
    }

    @Override
    public Serialization serializeKey(Key key, SecretKeyAccess access)
    {
        // Each branch casts the key to the class its helper expects. For example, code 12 requires
        // an AesGcmKey, and a mismatched key fails with ClassCastException.
        switch (type) {
            case 4:
                return AesGcmHkdfStreamingProtoSerialization.b((AesGcmHkdfStreamingKey) key, access);
            case 12:
                return AesGcmProtoSerialization.c((AesGcmKey) key, access);
            case 21:
                return AesGcmSivProtoSerialization.c((AesGcmSivKey) key, access);
            default:
                return AesSivProtoSerialization.c((AesSivKey) key, access);
        }
    }

    @Override
    public Serialization serializeParameters(Parameters parameters)
    {
        // Codes other than 2, 10 and 19 serialize as AES-SIV parameters, so the parameters passed
        // in must then be AesSivParameters.
        switch (type) {
            case 2:
                return AesGcmHkdfStreamingProtoSerialization.d((AesGcmHkdfStreamingParameters) parameters);
            case 10:
                return AesGcmProtoSerialization.a((AesGcmParameters) parameters);
            case 19:
                return AesGcmSivProtoSerialization.d((AesGcmSivParameters) parameters);
            default:
                return AesSivProtoSerialization.d((AesSivParameters) parameters);
        }
    }
}
