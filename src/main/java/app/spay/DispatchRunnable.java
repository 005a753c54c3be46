/*
 * Packs one of many deferred actions into a Runnable. An integer id selects the action, and run
 * casts two untyped arguments to the types that action expects. Actions 0 and 1 work on the app's
 * own views: one scrolls the log to a highlighted line, the other focuses a view and raises the
 * soft keyboard. Actions 21 and 22 finish a social-account sign-in activity with a result URI, and
 * the rest forward both arguments to a bundled library method. Nothing is checked when the
 * runnable is built, so an id paired with the wrong argument types fails with a ClassCastException
 * only when run executes.
 */
package app.spay;

import android.adservices.topics.GetTopicsRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.widget.NestedScrollView;

import com.android.installreferrer.api.ReferrerDetails;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.StartError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.yandex.mobile.ads.mediation.pangle.paf;

import io.appmetrica.analytics.impl.Cg;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity;

import unnamed.TextHighlight;

import yads.p71;
import yads.p82;
import yads.qk3;
import yads.r82;
import yads.rc3;
import yads.sk2;
import yads.uh;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the switch branch in run. Ids outside 0 to 28, including negatives, are not rejected
     * but fall to the default branch.
     */
    public final int actionId;
    /**
     * Cast inside run to the first parameter type of the chosen action, so it must agree with
     * actionId, as secondArg must too.
     */
    public final Object firstArg;
    public final Object secondArg;

    public DispatchRunnable(int actionId, Object firstArg, Object secondArg) {
        this.actionId  = actionId;
        this.firstArg  = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: { LoggerFragment fragment = (LoggerFragment) firstArg; TextHighlight highlight = (TextHighlight) secondArg;
                LoggerBinding binding = fragment.binding;
                // Throws when the fragment holds no binding at the moment the runnable runs.
                if (binding == null) throw MissingBindingError.INSTANCE;

                Layout layout = binding.logText.getLayout();
                // getLayout returns null until the text view has been laid out; in that case the
                // scroll is skipped, not retried.
                if (layout != null) {
                    // Maps the highlight's start character offset to its text line, then takes
                    // that line's top pixel within the text.
                    int lineForOffset = layout.getLineForOffset(highlight.getRange().start);
                    int lineTop = layout.getLineTop(lineForOffset);
                    LoggerBinding binding2 = fragment.binding;
                    if (binding2 == null) throw MissingBindingError.INSTANCE;
                    NestedScrollView scrollView = binding2.scrollView;
                    // smoothScrollBy takes deltas, so the current scroll position is subtracted to
                    // turn the target into a relative move. With lineTop 900 and scrollY 300, the
                    // view scrolls down 600 pixels over 250 ms, and any horizontal offset is
                    // scrolled back to 0.
                    int scrollX = 0 - scrollView.getScrollX();
                    int scrollY = lineTop - scrollView.getScrollY();
                    scrollView.smoothScrollBy(scrollX, scrollY, 250); }
                return; }
            case 1: { View requestFocusAndShowKeyboard = (View) firstArg; View view = (View) secondArg;
                // getClass calls act as null checks that throw NullPointerException before any
                // work. The first view only supplies the Context; the second is the one focused.
                view.getClass();
                Context context = requestFocusAndShowKeyboard.getContext();
                context.getClass();
                // The keyboard is requested only if the view actually takes focus. SHOW_IMPLICIT
                // marks the request as not explicitly made by the user.
                if (view.requestFocus()) {
                    Object systemService = context.getSystemService("input_method");
                    systemService.getClass();
                    ((InputMethodManager) systemService).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
                return; }
            // Cases 2 through 20 pass both arguments unchanged to a library method, so their order
            // and casts must match that method's parameters.
            case 2: { com.ironsource.o6.b((com.ironsource.o6) firstArg, (LevelPlayAdInfo) secondArg); return; }
            case 3: { com.inmobi.media.ob.a((Function1) firstArg, (com.inmobi.media.nb) secondArg); return; }
            case 4: { com.my.tracker.obfuscated.p0.a((com.my.tracker.obfuscated.p0) firstArg, (ReferrerDetails) secondArg); return; }
            case 5: { com.applovin.impl.p1.a((com.applovin.impl.p1) firstArg, (String) secondArg); return; }
            case 6: { p71.a((p71) firstArg, (rc3) secondArg); return; }
            case 7: { paf.a((PAGBannerAd) firstArg, (paf) secondArg); return; }
            case 8: { com.applovin.impl.sdk.q.e((com.applovin.impl.sdk.q) firstArg, (List) secondArg); return; }
            case 9: { com.applovin.impl.sdk.q.c((com.applovin.impl.sdk.q) firstArg, (String) secondArg); return; }
            case 10: { com.applovin.impl.sdk.q.a((com.applovin.impl.sdk.q) firstArg, (GetTopicsRequest) secondArg); return; }
            case 11: { com.applovin.impl.q0.a((com.applovin.impl.q0) firstArg, (Activity) secondArg); return; }
            case 12: { ((com.my.target.q5) firstArg).a((Context) secondArg); return; }
            case 13: { com.ironsource.q6.b((com.ironsource.q6) firstArg, (LevelPlayAdInfo) secondArg); return; }
            case 14: { com.chartboost.sdk.impl.q6.a((StartCallback) firstArg, (StartError) secondArg); return; }
            case 15: { ((com.my.target.q6.d) firstArg).a((String) secondArg); return; }
            case 16: { com.inmobi.media.q8.a(firstArg, (com.inmobi.media.q8) secondArg); return; }
            case 17: { qk3.a((ViewGroup) firstArg, (View) secondArg); return; }
            case 18: { ((com.my.target.r2) firstArg).a((Context) secondArg); return; }
            case 19: { ((r82) firstArg).a((p82) secondArg); return; }
            case 20: { io.appmetrica.analytics.impl.rg.a((io.appmetrica.analytics.impl.sg_2) firstArg, (Cg) secondArg); return; }
            case 21: {
                int i = EsiaActivity.n;
                EsiaActivity activity = (EsiaActivity) firstArg;
                ru.evtatia.sdk.auth.socialAccounts.esia.j effect = (ru.evtatia.sdk.auth.socialAccounts.esia.j) secondArg;
                // The effect is cast to the subtype that holds the URI, so any other effect
                // variant throws ClassCastException here.
                Uri uri = ((ru.evtatia.sdk.auth.socialAccounts.esia.h) effect).a;
                activity.getClass();
                Intent extra = new Intent();
                extra.setData(uri);
                Unit unit = Unit.INSTANCE;
                // Hands RESULT_OK, with the URI as the Intent data, to whoever started this
                // activity for a result. setResult must come before finish for the result to be
                // delivered.
                activity.setResult(Activity.RESULT_OK, extra);
                activity.finish();
                return; }
            case 22: {
                // Same result-and-finish sequence as case 21, for the other sign-in activity and
                // its own effect subtype.
                int i = SberIdActivity.n;
                SberIdActivity activity = (SberIdActivity) firstArg;
                ru.evtatia.sdk.auth.socialAccounts.sberId.l effect = (ru.evtatia.sdk.auth.socialAccounts.sberId.l) secondArg;
                Uri uri = ((ru.evtatia.sdk.auth.socialAccounts.sberId.i) effect).a;
                activity.getClass();
                Intent extra = new Intent();
                extra.setData(uri);
                Unit unit = Unit.INSTANCE;
                activity.setResult(Activity.RESULT_OK, extra);
                activity.finish();
                return; }
            // Cases 23 to 28 again only forward both arguments. In 26 and 27 the static type of
            // the second cast chooses which overload of the same method runs.
            case 23: { yads.s20.a((yads.s20) firstArg, (String) secondArg); return; }
            case 24: { com.inmobi.media.se.a((com.inmobi.media.se) firstArg, secondArg); return; }
            case 25: { io.appmetrica.analytics.impl.sg_2.b((Cg) firstArg, (Throwable) secondArg); return; }
            case 26: { sk2.a((sk2) firstArg, (uh) secondArg); return; }
            case 27: { sk2.a((sk2) firstArg, (yads.l4) secondArg); return; }
            case 28: { yads.so.a((yads.so) firstArg, (yads.g9) secondArg); return; }
            // Every unmatched id lands here, so an invalid id is not reported; its arguments are
            // cast as this action's types instead.
            default: { com.inmobi.media.t1.b((com.inmobi.media.k) firstArg, (String) secondArg); return; }
        }
    }
}
