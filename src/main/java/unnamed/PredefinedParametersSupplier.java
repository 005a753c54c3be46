/*
 * Supplies predefined Tink key parameters selected by kind, and offers static helpers that return
 * platform values or build and throw exceptions. In get, kinds 11 through 28 map to fixed presets
 * of the AEAD, deterministic AEAD, hybrid and MAC classes. Any other kind yields a PRF preset. The
 * throw helpers join their arguments into one message in a fixed order, and one of them rethrows a
 * checked exception without declaring it.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.view.textclassifier.TextClassifier;

import com.fasterxml.jackson.core.JsonParseException;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.daead.PredefinedDeterministicAeadParameters;
import com.google.crypto.tink.hybrid.PredefinedHybridParameters;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.PredefinedMacParameters;
import com.google.crypto.tink.prf.PredefinedPrfParameters;

import java.io.IOException;

import org.threeten.bp.DateTimeException;

public final class PredefinedParametersSupplier implements TinkBugException.ThrowingSupplier {
    public final int kind;

    public PredefinedParametersSupplier(int kind) {
        this.kind = kind;
    }

    /**
     * Returns the platform constant meaning that no log session is attached; LogSessionId exists
     * only on API 31 and newer.
     */
    public static LogSessionId noLogSessionId() {
        return LogSessionId.LOG_SESSION_ID_NONE;
    }

    /**
     * An unchecked cast: a value of any other type throws ClassCastException, and null passes
     * through as null.
     */
    public static TextClassifier asTextClassifier(Object classifier) {
        return (TextClassifier) classifier;
    }

    /**
     * The message is prefix, then value, then message; for example, "a", 1 and "b" give "a1b".
     */
    public static void throwIoException(Object value, Object message, String prefix) throws IOException {
        throw new IOException(prefix + value + message);
    }

    /**
     * The message text comes first and the value second, the reverse of the parameter order.
     */
    public static void throwRuntimeException(Object value, String message) {
        throw new RuntimeException(message + value);
    }

    public static void throwSecurityException(String message) {
        throw new SecurityException(message);
    }

    /**
     * JsonParseException is checked, so it is caught at once and rethrown through sneakyThrow.
     * Callers then receive a checked exception that no throws clause declares.
     */
    public static void throwJsonParseException(String message, Object first, Object second, JsonInputParser parser) {
        try {
            throw new JsonParseException(parser, message + first + second);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalArgument(String message, Object first, Object second, Object third) {
        throw new IllegalArgumentException(message + first + second + third);
    }

    /**
     * The two values are appended to the caller's builder, which is changed in place, before its
     * full content becomes the exception message.
     */
    public static void throwIllegalStateBuilder(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        throw new IllegalStateException(builder.toString());
    }

    /**
     * The value is appended after the message.
     */
    public static void throwIllegalState(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    /**
     * Here too the value follows the message, this time in a threeten DateTimeException.
     */
    public static void throwDateTimeException(Object value, String message) {
        throw new DateTimeException(message + value);
    }

    @Override
    public Object get() {
        // Kinds 11–19 select AEAD presets, 20 a deterministic AEAD preset, 21–23 hybrid presets
        // and 24–28 MAC presets. Every other value, including kinds below 11, falls to the PRF
        // preset.
        switch (kind) {
            case 11:
                return PredefinedAeadParameters.e();
            case 12:
                return PredefinedAeadParameters.i();
            case 13:
                return PredefinedAeadParameters.g();
            case 14:
                return PredefinedAeadParameters.b();
            case 15:
                return PredefinedAeadParameters.h();
            case 16:
                return PredefinedAeadParameters.a();
            case 17:
                return PredefinedAeadParameters.c();
            case 18:
                return PredefinedAeadParameters.f();
            case 19:
                return PredefinedAeadParameters.d();
            case 20:
                return PredefinedDeterministicAeadParameters.a();
            case 21:
                return PredefinedHybridParameters.b();
            case 22:
                return PredefinedHybridParameters.c();
            case 23:
                return PredefinedHybridParameters.a();
            case 24:
                return PredefinedMacParameters.c();
            case 25:
                return PredefinedMacParameters.d();
            case 26:
                return PredefinedMacParameters.b();
            case 27:
                return PredefinedMacParameters.e();
            case 28:
                return PredefinedMacParameters.a();
            default:
                return PredefinedPrfParameters.c();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure leaves this cast unchecked at runtime, so the original throwable
        // propagates unchanged. The RuntimeException return type lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
