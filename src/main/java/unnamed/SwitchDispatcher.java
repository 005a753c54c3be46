/*
 * One class implements many single-method callback interfaces. The kind given at construction
 * selects the branch for each multi-way method, and single-body methods ignore it. Each callback
 * forwards to a static helper or to a method on its argument, casting the input to the type that
 * branch expects; a wrong input type fails with ClassCastException. The static helpers only throw:
 * a ConcurrentModificationException, a yads.qb2 or RuntimeException whose message is a text
 * followed by a number or object, an AssertionError, or a checked Exception passed through without
 * a throws clause.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.telephony.SubscriptionManager;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.maticoo.sdk.video.exo.A0;
import com.maticoo.sdk.video.exo.mediacodec.D;
import com.maticoo.sdk.video.guava.Z0;
import com.yandex.mobile.ads.mediation.appnext.acm;
import com.yandex.mobile.ads.mediation.vungle.vuq;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

import java.util.ConcurrentModificationException;
import java.util.List;

public final class SwitchDispatcher implements androidx.core.view.OnApplyWindowInsetsListener, yads.wq, PurchasesUpdatedListener, DispatchCallback, yads.sq0, com.maticoo.sdk.video.exo.mediacodec.v, acm, Z0, com.maticoo.sdk.video.guava.T, yads.t21, com.yandex.mobile.ads.mediation.vungle.p, com.maticoo.sdk.video.exo.drm.x, com.maticoo.sdk.video.exo.util.q, yads.of1, yads.nn0, yads.xk1, FunctionWithThrowable {

    public final int kind;

    public SwitchDispatcher(int disp) {
        kind = disp;
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwWithMessage(int i, String input) throws yads.qb2 {
        // The message is the input text with the number appended; for example, "size " and 3 give
        // "size 3".
        String str = new StringBuilder(input).append(i).toString();
        throw new yads.qb2(str, null, true, 1);
    }

    public static void throwRuntime(Object e, Throwable t, String input) {
        // The message is the text followed by the object's string form, and t is kept as the
        // cause.
        String str = new StringBuilder(input).append(e).toString();
        throw new RuntimeException(str, t);
    }

    public static void throwUnchecked(String message) {
        try {
            throw new Exception(message);
        } catch (Throwable th) {
            // sneakyThrow rethrows the checked Exception itself rather than wrapping it; the outer
            // throw only satisfies the compiler and is never reached.
            throw sneakyThrow(th);
        }
    }

    public static void throwAssertion() {
        throw new AssertionError();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Because of erasure, the cast to T does nothing at run time, so any Throwable leaves here
        // unchanged, checked or not.
        throw (T) t;
    }

    @Override
    public int a_5(Object input) {
        int disp = kind;
        yads.kk1 ctr = (yads.kk1) input;
        // Kind 25 uses yads.yk1.a, and every other kind uses yads.yk1.b.
        switch (disp) {
            case 25:
                return yads.yk1.a(ctr);
            default:
                return yads.yk1.b(ctr);
        }
    }

    @Override
    public View a(Context context) {
        int disp = kind;
        // Kind 11 builds the view through appnext.v, and every other kind through vuq.
        switch (disp) {
            case 11:
                return com.yandex.mobile.ads.mediation.appnext.v.a(context);
            default:
                return vuq.a(context);
        }
    }

    @Override
    public Object a_6(Object input) {
        // Each call wraps the input in a new analytics e object.
        return new com.maticoo.sdk.video.exo.analytics.e((com.maticoo.sdk.video.exo.util.f) input);
    }

    @Override
    public List a(String s, boolean b, boolean b2) throws com.maticoo.sdk.video.exo.mediacodec.y {
        // Forwards straight to D.a, which may throw the mediacodec y exception declared here.
        return D.a(s, b, b2);
    }

    @Override
    public void a() {
        // Forwards to the static b on the drm x type; kind is not consulted.
        com.maticoo.sdk.video.exo.drm.x.b();
    }

    @Override
    public void a(Object input) {
        ((A0) input).onRenderedFirstFrame();
    }

    @Override
    public boolean a(int a, int b, int c, int d, int e) {
        // Passes all five ints unchanged to yads.v21.b and returns its answer.
        return yads.v21.b(a, b, c, d, e);
    }

    @Override
    public Object apply(Object input) {
        int disp = kind;
        // Kinds 0 to 4 map to u2's w, v, x, z and u in that order, with the input cast to y4. Any
        // other kind casts the input to SubscriptionManager instead.
        switch (disp) {
            case 0:
                return com.applovin.impl.u2.w((com.applovin.impl.y4) input);
            case 1:
                return com.applovin.impl.u2.v((com.applovin.impl.y4) input);
            case 2:
                return com.applovin.impl.u2.x((com.applovin.impl.y4) input);
            case 3:
                return com.applovin.impl.u2.z((com.applovin.impl.y4) input);
            case 4:
                return com.applovin.impl.u2.u((com.applovin.impl.y4) input);
            default:
                return io.appmetrica.analytics.impl.yl.b((SubscriptionManager) input);
        }
    }

    @Override
    public yads.nq0[] createExtractors() {
        // Returns whatever yads.uv0.a gives, regardless of kind.
        return yads.uv0.a();
    }

    @Override
    public yads.xq fromBundle(Bundle input) {
        int disp = kind;
        // Kind 5 uses u63, kind 15 uses vl1, and every other kind uses w01.b.
        switch (disp) {
            case 5:
                return yads.u63.a(input);
            case 15:
                return yads.vl1.a(input);
            default:
                return yads.w01.b(input);
        }
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        // Window insets handling is delegated entirely to yads.uc.a.
        return yads.uc.a(view, insets);
    }

    @Override
    public Object get() {
        // Each call builds a new o instance, and nothing is cached.
        return new com.maticoo.sdk.video.exo.o();
    }

    @Override
    public void invoke(Object input) {
        ((yads.oe2) input).onRenderedFirstFrame();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        int disp = kind;
        // Kind 6 goes to ub.b, and every other kind to ub.a.
        switch (disp) {
            case 6:
                com.inmobi.media.ub.b(billingResult, list);
                return;
            default:
                com.inmobi.media.ub.a(billingResult, list);
                return;
        }
    }
}
