/*
 * A Runnable that defers one callback chosen by kind, casting its stored target and argument to
 * the types that case needs. Kinds 0 to 26 hand both objects straight to library helpers. Kind 27
 * focuses a view and shows the soft keyboard. Kind 28 finds the line of a text anchor and scrolls
 * toward it. Any other kind focuses the argument view and shows the keyboard for it. All three
 * fields are fixed at construction, and nothing changes between runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.my.tracker.MyTracker;
import com.my.tracker.MyTrackerAttribution;

import java.util.List;

import spay.internal.Xk;

public final class TaskRunner4 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Nothing is checked here; a target or argument of the wrong type for kind fails with
     * ClassCastException only when run is called.
     */
    public TaskRunner4(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // Runs the callback selected by kind with the stored target and argument.
    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kinds 0 to 26 only forward: each casts target and argument and passes both,
                // unchanged, to one static helper or instance method, so any behaviour lives
                // there.
                yads.ja5.a((yads.ja5) target, (Activity) argument);
                return;
            case 1:
                com.applovin.impl.sdk.k.n((com.applovin.impl.sdk.k) target, (AppLovinSdkInitializationConfiguration) argument);
                return;
            case 2:
                com.applovin.impl.sdk.k.b((com.applovin.impl.sdk.k) target, (String) argument);
                return;
            case 3:
                com.applovin.impl.k5.e((com.applovin.impl.k5) target, (com.applovin.impl.k3) argument);
                return;
            case 4:
                yads.kh.a((yads.kh) target, (Activity) argument);
                return;
            case 5:
                com.applovin.impl.sdk.l.c((com.applovin.impl.sdk.l) target, (AppLovinBidTokenCollectionListener) argument);
                return;
            case 6:
                com.applovin.impl.l8.e((com.applovin.impl.l8) target, (WebView) argument);
                return;
            case 7:
                com.applovin.impl.l8.b((com.applovin.impl.l8) target, (String) argument);
                return;
            case 8:
                com.applovin.impl.m3.b((com.applovin.impl.m3) target, (Context) argument);
                return;
            case 9:
                ((yads.mq2) target).b((yads.uw4) argument);
                return;
            case 10:
                com.my.tracker.obfuscated.n.b((MyTracker.AttributionListener) target, (MyTrackerAttribution) argument);
                return;
            case 11:
                com.applovin.impl.sdk.n.b((com.applovin.impl.sdk.n) target, (Long) argument);
                return;
            case 12:
                com.my.tracker.obfuscated.n0.b((com.my.tracker.obfuscated.n0) target, (List) argument);
                return;
            case 13:
                com.my.tracker.obfuscated.n1.a((com.my.tracker.obfuscated.n1) target, (List) argument);
                return;
            case 14:
                com.applovin.impl.n2.e((com.applovin.impl.n2) target, (Context) argument);
                return;
            case 15:
                com.applovin.impl.n2.d((com.applovin.impl.n2) target, (AppLovinAd) argument);
                return;
            case 16:
                com.applovin.impl.n2.f((com.applovin.impl.n2) target, (com.applovin.impl.sdk.ad.b) argument);
                return;
            case 17:
                yads.n25.a((yads.n25) target, (yads.m4) argument);
                return;
            case 18:
                yads.n25.a((yads.n25) target, (yads.kh) argument);
                return;
            case 19:
                ((yads.ne6) target).a((yads.ye6) argument);
                return;
            case 20:
                ((yads.ne6) target).b((String) argument);
                return;
            case 21:
                ((yads.ne6) target).a((Exception) argument);
                return;
            case 22:
                yads.nf4.a((yads.nf4) target, (yads.me4) argument);
                return;
            case 23:
                yads.nf4.a((yads.nf4) target, (yads.j5) argument);
                return;
            case 24:
                ((yads.nm) target).b((String) argument);
                return;
            case 25:
                ((yads.nn4) target).a((yads.ln4) argument);
                return;
            case 26:
                yads.np3.a((yads.np3) target, (Activity) argument);
                return;
            case 27:
                {
                    npi.spay.tx binding = (npi.spay.tx) target;
                    Fragment fragment = (npi.spay.f) argument;
                    // getClass throws NullPointerException on a null binding before anything is
                    // focused.
                    binding.getClass();
                    View view = binding.f;
                    // Focus comes first so the keyboard request targets this view. Flag 1 is
                    // InputMethodManager.SHOW_IMPLICIT, which marks the request as not made
                    // directly by the user.
                    view.requestFocus();
                    ((InputMethodManager) fragment.requireContext().getSystemService(InputMethodManager.class)).showSoftInput(view, 1);
                    return;
                }
            case 28:
                {
                    npi.spay.fb fragment = (npi.spay.f) target;
                    ScrollAnchor anchor = (ScrollAnchor) argument;
                    androidx.viewbinding.ViewBinding binding = fragment.c;
                    // With no binding, this case throws Xk.b instead of scrolling.
                    if (binding == null) {
                        throw Xk.b;
                    }
                    Layout layout = ((npi.spay.tx) binding).g.getLayout();
                    // A null layout, as before the text view has been laid out, skips the scroll
                    // without any error.
                    if (layout != null) {
                        // The anchor's character offset gives its line, and that line's top edge
                        // in pixels is the scroll target.
                        int lineTop = layout.getLineTop(layout.getLineForOffset(anchor.span().offset));
                        androidx.viewbinding.ViewBinding scrollBinding = fragment.c;
                        // The binding is read and checked again before the scroll view is used.
                        if (scrollBinding == null) {
                            throw Xk.b;
                        }
                        NestedScrollView scrollView = ((npi.spay.tx) scrollBinding).c;
                        // The first two arguments are the offsets from the current position to x 0
                        // and y lineTop. For example, with scrollY 400 and lineTop 1000 they are
                        // -scrollX and 600.
                        scrollView.p(0 - scrollView.getScrollX(), lineTop - scrollView.getScrollY(), 250, false);
                    }
                    return;
                }
            default:
                {
                    View container = (View) target;
                    View input = (View) argument;
                    // This branch is reached for every kind outside 0 to 28; a null input throws
                    // NullPointerException before focus is attempted.
                    input.getClass();
                    Context context = container.getContext();
                    context.getClass();
                    // The keyboard is asked for only when the input view accepts focus; if
                    // requestFocus returns false, nothing else happens.
                    if (input.requestFocus()) {
                        // "input_method" is the value of Context.INPUT_METHOD_SERVICE, and flag 1
                        // again asks for an implicit show.
                        Object systemService = context.getSystemService("input_method");
                        systemService.getClass();
                        ((InputMethodManager) systemService).showSoftInput(input, 1);
                        return;
                    }
                    return;
                }
        }
    }
}
