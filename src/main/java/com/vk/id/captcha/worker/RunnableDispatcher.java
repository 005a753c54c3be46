/*
 * Packs one of many deferred calls into a Runnable, so any API taking a Runnable can run it later.
 * The constructor fixes an action id, a target and an argument. run casts both objects to the
 * types that id expects and makes one call, discarding any result. Most branches pass target then
 * argument to a static method. Some invert those roles or call an instance method on the target,
 * so the field names say nothing fixed about which object is the receiver.
 */
package com.vk.id.captcha.worker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.applovin.impl.f0;
import com.applovin.impl.f4;
import com.applovin.impl.f6;
import com.applovin.impl.g8;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.mediation.h;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.X2;
import com.inmobi.media.j2;
import com.maticoo.sdk.video.exo.M;
import com.maticoo.sdk.video.exo.drm.i;
import com.my.target.e4;
import com.my.target.fd;
import com.my.target.h2;
import com.my.target.i6;
import com.my.target.jh;
import com.my.target.ki;
import com.my.target.nb;
import com.my.target.t0;
import com.my.tracker.obfuscated.b3;
import com.my.tracker.obfuscated.e0;
import com.vk.id.captcha.web.VKCaptchaWebViewActivity;
import com.yandex.mobile.ads.mediation.inmobi.imb;
import com.yandex.mobile.ads.mediation.mintegral.j;

import io.appmetrica.analytics.billinginterface.internal.ProductInfo;
import io.appmetrica.analytics.impl.Y;
import io.appmetrica.analytics.impl.hc;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import yads.eq2;
import yads.fg6;
import yads.iq2;

/**
 * Runnable whose body is selected by {@code switchId}; runs a call on {@code target} with {@code argument}.
 */
public final class RunnableDispatcher implements Runnable {
    /**
     * Ids 0 to 28 have their own case; every other value, including negatives, runs the default j2
     * branch.
     */
    public final int switchId;
    /**
     * Cast per branch; a mismatch with the id's expected type throws ClassCastException from run.
     */
    public final Object target;
    public final Object argument;

    /**
     * Unlike Function0Dispatcher, the id comes first here, then target, then argument.
     */
    public RunnableDispatcher(int i, Object obj, Object obj2) {
        this.switchId = i;
        target = obj;
        argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switchId) {
            case 0:
                // The only branch that passes argument before target: the list first, then the
                // Function1 callback.
                com.vk.id.captcha.c.f.a((ArrayList) this.argument, (Function1) this.target);
                return;
            case 1:
                VKCaptchaWebViewActivity.k((VKCaptchaWebViewActivity) this.target, (String) this.argument);
                return;
            case 2:
                // Here target is the JSONObject and argument is the e instance, so the object
                // whose class owns the method sits in argument.
                com.vk.id.captcha.web.e.b((JSONObject) this.target, (com.vk.id.captcha.web.e) this.argument);
                return;
            case 3:
                com.vk.id.captcha.web.g.c((com.vk.id.captcha.web.g) this.target, (WebResourceError) this.argument);
                return;
            case 4:
                com.my.tracker.obfuscated.d.a((com.my.tracker.obfuscated.d) this.target, (Intent) this.argument);
                return;
            case 5:
                com.mbridge.msdk.config.component.info.provider.subprovider.e.e((com.mbridge.msdk.config.component.info.provider.subprovider.e) this.target,
                        (Context) this.argument);
                return;
            case 6:
                // Ids 6 to 10 all go to static methods of e0, each with a different argument type.
                e0.H((e0) this.target, (e0.a) this.argument);
                return;
            case 7:
                e0.r((e0) this.target, (b3) this.argument);
                return;
            case 8:
                e0.f((e0) this.target, (String) this.argument);
                return;
            case 9:
                e0.F((e0) this.target, (e0.c) this.argument);
                return;
            case 10:
                e0.K((e0) this.target, (Boolean) this.argument);
                return;
            case 11:
                e4.c((e4) this.target, (List) this.argument);
                return;
            case 12:
                ((eq2) this.target).a((iq2) this.argument);
                return;
            case 13:
                f0.b((f0) this.target, (SensorEventListener) this.argument);
                return;
            case 14:
                f4.b((f4) this.target, (String) this.argument);
                return;
            case 15:
                f4.e((f4) this.target, (WebView) this.argument);
                return;
            case 16:
                f6.e((f6) this.target, (MaxErrorImpl) this.argument);
                return;
            case 17:
                // The method lives on fd, while target is cast to jh rather than fd.
                fd.f((jh) this.target, (t0) this.argument);
                return;
            case 18:
                fg6.a((ViewGroup) this.target, (View) this.argument);
                return;
            case 19:
                g8.a((g8) this.target, (WeakReference) this.argument);
                return;
            case 20:
                // The argument is itself a Runnable, handed on to h.h rather than run here.
                h.h((h) this.target, (Runnable) this.argument);
                return;
            case 21:
                h2.b((com.my.target.b3) this.target, (ki.a) this.argument);
                return;
            case 22:
                hc.a((hc) this.target, (Y) this.argument);
                return;
            case 23:
                // The class that owns this method is the type of argument, not of target.
                com.inmobi.media.hc.a((X2) this.target, (com.inmobi.media.hc) this.argument);
                return;
            case 24:
                ((i) this.target).b((M) this.argument);
                return;
            case 25:
                i6.d((i6) this.target, (nb) this.argument);
                return;
            case 26:
                imb.a((imb) this.target, (InMobiBanner) this.argument);
                return;
            case 27:
                j.a((j) this.target, (Activity) this.argument);
                return;
            case 28:
                io.appmetrica.analytics.billing.impl.j.a((io.appmetrica.analytics.billing.impl.j) this.target, (ProductInfo) this.argument);
                return;
            default:
                j2.a((j2) this.target, (RelativeLayout) this.argument);
                return;
        }
    }
}
