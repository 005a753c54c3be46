/*
 * Two suspend lambdas share one class, are bound to a redirect activity, and are selected by
 * caseId. Case 0 takes a visibility flag and shows or dismisses the bottom-sheet fragment. Case 1
 * takes a flow event and either launches redirect authorization or wires a web view client. create
 * and invoke copy the caseId and activity into a fresh instance and store the received value in
 * result, which invokeSuspend then reads. Neither body suspends, so each call completes at once
 * with Unit.
 */
package app.spay;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import spay.sdk.RedirectActivity;

import unnamed.CommonUtils;
import kotlin.coroutines.Continuation;
import unnamed.DispatchLambda2;
import unnamed.RedirectAuthCoroutine;
import unnamed.SuspendLambdaBase;
import unnamed.UiUtils;
import unnamed.UiUtils2;
import unnamed.k33;

public final class SdkFlowCoroutine2 extends SuspendLambdaBase implements Function2 {
    /**
     * The value handed to create or invoke: a Boolean in case 0, a FlowEvent in case 1.
     */
    public Object result;

    public final RedirectActivity activity;
    /**
     * 0 selects the visibility handler; create and invoke turn every other id into 1, the event
     * handler.
     */
    public final int caseId;

    public SdkFlowCoroutine2(int i, Continuation continuation, RedirectActivity redirectActivity) {
        super(2, continuation);
        this.caseId   = i;
        this.activity = redirectActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        switch (caseId) {
            case 0: {
                RedirectActivity owner = activity;
                SdkFlowCoroutine2 fragment = new SdkFlowCoroutine2(0, completion, owner);
                fragment.result = obj;
                return fragment; }
            default: {
                RedirectActivity owner2 = activity;
                SdkFlowCoroutine2 fragment2 = new SdkFlowCoroutine2(1, completion, owner2);
                fragment2.result = obj;
                return fragment2; }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseId) {
            case 0: {
                RedirectActivity owner = activity;
                Continuation completion = (Continuation) obj2;
                SdkFlowCoroutine2 fragment = new SdkFlowCoroutine2(0, completion, owner);
                fragment.result = obj;
                // Runs the fresh instance at once, so each received value is handled on its own
                // instance.
                return fragment.invokeSuspend(Unit.INSTANCE); }
            default: {
                RedirectActivity owner2 = activity;
                Continuation completion2 = (Continuation) obj2;
                SdkFlowCoroutine2 fragment2 = new SdkFlowCoroutine2(1, completion2, owner2);
                fragment2.result = obj;
                return fragment2.invokeSuspend(Unit.INSTANCE); }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (caseId) {
            case 0: {
                k33 coroutineSingletons = k33.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(obj);
                // Unboxing throws NullPointerException for a null value and ClassCastException for
                // a non-Boolean.
                boolean visible = (Boolean) this.result;
                RedirectActivity redirectActivity = this.activity;
                int redirectState = RedirectActivity.h;
                // Holding the activity's monitor serializes this block with any other code
                // synchronized on the same activity.
                synchronized (redirectActivity) {
                    if (visible) {
                        // Adds the bottom sheet only when none is attached yet
                        Iterable fragments = redirectActivity.getSupportFragmentManager().getFragments();
                        fragments.getClass();
                        Iterator iterator = fragments.iterator();
                        while (iterator.hasNext()) {
                            if (((Fragment) iterator.next()) instanceof SdkFlowBottomSheetDialogFragment) {
                                // Returning from inside the loop still releases the monitor and
                                // ends with Unit.
                                return Unit.INSTANCE;
                            }
                        }
                        // commitNow adds the fragment synchronously, so a later true value finds
                        // it in the fragment list and adds no second sheet.
                        redirectActivity.getSupportFragmentManager().beginTransaction().add(new SdkFlowBottomSheetDialogFragment(), "SdkFlowBottomSheetDialogFragment").commitNow();
                    } else {
                        List fragmentList = redirectActivity.getSupportFragmentManager().getFragments();
                        fragmentList.getClass();
                        // Only the first fragment in the manager's list is examined. If that one
                        // is not the bottom sheet, nothing is dismissed.
                        Object first = CollectionsKt.Q(0, fragmentList);
                        SdkFlowBottomSheetDialogFragment dialogFragment = first instanceof SdkFlowBottomSheetDialogFragment ? (SdkFlowBottomSheetDialogFragment) first : null;
                        if (dialogFragment != null) {
                            dialogFragment.dismiss();
                        }
                    }
                }
                return Unit.INSTANCE; }
            default: {
                k33 coroutineSingletons2 = k33.COROUTINE_SUSPENDED;
                CommonUtils.throwIfFailed(obj);
                FlowEvent flowEvent = (FlowEvent) this.result;
                RedirectActivity redirectActivity2 = this.activity;
                if (flowEvent instanceof RedirectAuthEvent) {
                    // Launches a RedirectAuthCoroutine through a scope obtained from the
                    // activity's lifecycle, with the launch options given as nulls and the flag 3.
                    UiUtils2.launchJob(UiUtils.getOrCreateScope(redirectActivity2.getLifecycle()), null, null, new RedirectAuthCoroutine(null, redirectActivity2), 3);
                } else if (flowEvent instanceof WebRedirectEvent) {
                    // The client is installed only when the activity already holds a WebView; a
                    // null view skips it, but the action below still runs.
                    WebView webView = redirectActivity2.g;
                    if (webView != null) {
                        webView.setWebViewClient(new RedirectWebViewClient(redirectActivity2, (WebRedirectEvent) flowEvent, new DispatchLambda2(redirectActivity2, 23)));
                    }
                    new FlowEventAction(redirectActivity2, flowEvent, 1);
                    // Only the mode-0 action is invoked for a web redirect. Events of any other
                    // type do nothing in this handler.
                    new FlowEventAction(redirectActivity2, flowEvent, 0).invoke(); }
                return Unit.INSTANCE; }
        }
    }
}
