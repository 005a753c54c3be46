/*
 * Combines shared throw helpers with one class that implements several SDK callback interfaces and
 * picks its behavior from the integer type given at construction. Each static helper builds a
 * message and throws. The helpers that may throw checked exceptions route them through
 * sneakyThrow, so callers need no throws clause. Each interface method either forwards straight to
 * a static SDK function or switches on type, and unlisted values fall to the default branch.
 */
package unnamed;

import android.adservices.topics.EncryptedTopic;
import android.os.Bundle;

import java.io.IOException;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.serialization.UnknownFieldException;

public final class ServiceDispatcher implements
  com.maticoo.sdk.video.exo.extractor.v,
  com.maticoo.sdk.video.exo.k,
  com.mbridge.msdk.tracker.f,
  com.mbridge.msdk.config.component.info.provider.listener.a,
  yads.wq,
  yads.of1,
  yads.du,
  Dispatchable
{
    /**
     * Read only by the switching methods. Any value a switch does not list takes that switch's
     * default branch, so one instance answers every interface.
     */
    public final int type;

    public ServiceDispatcher(int val) {
        this.type = val;
    }

    /**
     * Unchecked cast that throws ClassCastException when the value is not an EncryptedTopic.
     */
    public static EncryptedTopic asEncryptedTopic(Object _value) {
        return (EncryptedTopic)_value;
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwUnknownField(int index) {
        throw new UnknownFieldException(StringHelpers.concat(index, "An unknown field for index "));
    }

    public static void throwArrayIndex(int _char, int index) {
        // The first argument is an int converted to char, so only its low 16 bits appear in the
        // message.
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) _char + " at index " + index);
    }

    public static void throwNumberFormat(Object a, Object b, String prefix) {
        // Joins prefix, a and b with no separators, so any spacing must already be in the
        // arguments.
        String message = new StringBuilder(prefix).append(a).append(b).toString();
        throw new NumberFormatException(message);
    }

    public static void throwPeerUnverified(Object a, String prefix) throws SSLPeerUnverifiedException {
        throw new SSLPeerUnverifiedException(new StringBuilder(prefix).append(a).toString());
    }

    public static void throwWrapped(String message) {
        // The exception is thrown inside try and rethrown through sneakyThrow, so it escapes
        // whether or not its type is checked, without a throws clause here.
        try {
            throw new yads.b12(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwPackageError(String message, Object pkgId, long taskId, Object caused, Throwable e) {
        // For example, message "x:", pkgId A, taskId 5 and caused C give "x:A, pkg id:5, caused
        // by:C", with e kept as the cause.
        String text = new StringBuilder(message).append(pkgId).append(", pkg id:").append(taskId)
                .append(", caused by:").append(caused).toString();
        throw sneakyThrow(new com.bykv.vk.openvk.preload.geckox.b.b(text, e));
    }

    public static void throwIoError(String prefix, Object file, Object to, Object size, Throwable e) throws IOException {
        String message = new StringBuilder(prefix).append(file).append(to).append(size).toString();
        // IOException is declared here, so no sneaky rethrow is needed; e becomes the cause.
        throw new IOException(message, e);
    }

    public static void throwPlayerError(String message, RuntimeException cause) {
        // Same throw-and-rethrow pattern as throwWrapped, so this exception needs no declaration.
        try {
            throw new com.maticoo.sdk.video.exo.s0(message, cause, true, 1);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalState(StringBuilder sb, Object message) {
        // Appends to the caller's builder, so that builder is changed even though this method
        // always throws.
        sb.append(message);
        String result = sb.toString();
        throw new IllegalStateException(result);
    }

    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwIllegalStateWithArgs(Object a, Object b, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(a).append(b).toString());
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    @Override
    public com.maticoo.sdk.video.exo.l a(Bundle bundle) {
        // Types 7, 10, 25 and 26 each pick their own bundle parser. Every other type, including 6
        // and 28, takes the default branch.
        switch (this.type) {
            case 7:
                return com.maticoo.sdk.video.exo.source.ads.a.a(bundle);
            case 10:
                return com.maticoo.sdk.video.exo.a0.a(bundle);
            case 25:
                return com.maticoo.sdk.video.exo.source.ads.b.a(bundle);
            case 26:
                return com.maticoo.sdk.video.exo.text.b.a(bundle);
            default:
                return com.maticoo.sdk.video.exo.video.b.a(bundle);
        }
    }

    @Override
    public void a(Map defaultParams) {
        // Ignores type and forwards the map unchanged.
        com.mbridge.msdk.config.component.info.provider.a.b(defaultParams);
    }

    @Override
    public boolean a(com.mbridge.msdk.tracker.e metricsBuilder) {
        return com.mbridge.msdk.config.component.common.metrics.a.b(metricsBuilder);
    }

    @Override
    public com.maticoo.sdk.video.exo.extractor.q[] a() {
        // Only type 6 gets the first extractor array; every other type gets the default one.
        switch (this.type) {
            case 6:
                return com.maticoo.sdk.video.exo.extractor.ts.a.b();
            default:
                return com.maticoo.sdk.video.exo.extractor.flv.b.b();
        }
    }

    @Override
    public Object apply(Object input) {
        int type = this.type;
        com.applovin.impl.y4 value = (com.applovin.impl.y4) input;
        // Type 28 maps through O and every other type through J, after the same cast of the input.
        switch (type) {
            case 28:
                return com.applovin.impl.sdk.ad.b.O(value);
            default:
                return com.applovin.impl.sdk.ad.b.J(value);
        }
    }

    @Override
    public yads.xq fromBundle(Bundle bundle) {
        // Ignores type and always parses through the same static function.
        return yads.am1.a(bundle);
    }

    @Override
    public void invoke(Object input) {
        yads.ao0.b((yads.oe2) input);
    }

    // throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)", and this
        // method never actually returns.
        throw (T) thrown;
    }
}
