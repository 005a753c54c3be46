/*
 * A Function0 with two behaviors, picked by the constructor that built it. Mode 0 looks up a
 * payment event for the source's kind and returns the repository's results as a list, or an empty
 * list when no event exists. Mode 1 shows the payment status dialog on an activity, replacing any
 * shown dialog whose flag does not match.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class StatusDialogAction implements Function0 {
    public final int mode;
    public final Object target;
    public final boolean googleBranch;
    public final Object payload;

    public StatusDialogAction(PaymentSource source, boolean googleBranch, PaymentQuery query) {
        // Mode 0 keeps a PaymentSource as target and a PaymentQuery as payload.
        this.mode = 0;
        this.target = source;
        this.googleBranch = googleBranch;
        this.payload = query;
    }

    public StatusDialogAction(FragmentActivity target, Function0 payload, boolean googleBranch) {
        // Mode 1 keeps the activity as target and, as payload, a Boolean-returning Function0 that
        // gates showing the dialog.
        this.mode = 1;
        this.target = target;
        this.payload = payload;
        this.googleBranch = googleBranch;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Object result = null;
        PaymentStatusDialogFragment fragment1 = null;
        Object payload = this.payload;
        Object target = this.target;
        boolean googleBranch = this.googleBranch;
        switch (mode) {
            case 0:
                PaymentSource source = (PaymentSource) target;
                PaymentQuery query = (PaymentQuery) payload;
                PaymentHolderRef holderRef = source.holderRef;
                PaymentEvent event = source.findEvent((PaymentKind) holderRef.kind);
                if (event != null) {
                    PaymentCollector collector = (PaymentCollector) holderRef.collector;
                    PaymentRepository repository = (PaymentRepository) collector.repository;
                    // googleBranch picks collectAll over collectRecent, and both results go
                    // through CollectionsKt.toList.
                    result = googleBranch
                            ? CollectionsKt.toList((Iterable) repository.collectAll(event, query))
                            : CollectionsKt.toList((Iterable) repository.collectRecent(event, query));
                }
                // toList never yields null, so null here means no event was found.
                return result == null ? CollectionsKt2.EMPTY : result;
            default:
                FragmentActivity activity = (FragmentActivity) target;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                supportFragmentManager.getClass();
                // Nothing happens once the activity is finishing or the manager has saved its
                // state, since committing a fragment then throws; the payload check must also
                // return true.
                if (!activity.isFinishing() && !supportFragmentManager.isStateSaved() && (Boolean) ((Function0) payload).invoke()) {
                    ComposableHelper.ensureCommitted(supportFragmentManager);
                    // Looks up an already shown dialog by its fixed tag, the same tag used when
                    // showing one below.
                    Fragment fragment = supportFragmentManager.findFragmentByTag("yookassa_payment_status");
                    if (fragment instanceof PaymentStatusDialogFragment) {
                        fragment1 = (PaymentStatusDialogFragment) fragment;
                        result = fragment1;
                    }
                    // A new dialog is shown when none exists or the existing one's flag differs; a
                    // matching dialog is left as it is.
                    if (result == null || fragment1.isGoogleBranch() != googleBranch) {
                        if (result != null) {
                            // dismissNow removes the old dialog synchronously, before the
                            // replacement is added under the same tag.
                            fragment1.dismissNow();
                        }
                        PaymentStatusDialogFragment fragment2;
                        if (googleBranch) {
                            PaymentStatusDialogFragment.Companion.getClass();
                            fragment2 = new PaymentStatusDialogFragment();
                            Bundle bundle = new Bundle();
                            // Only the true case stores the google_branch argument; in the false
                            // case the fragment has no arguments.
                            bundle.putBoolean("google_branch", true);
                            fragment2.setArguments(bundle);
                        } else {
                            fragment2 = new PaymentStatusDialogFragment();
                        }
                        // showNow adds the fragment synchronously, so a later lookup by tag finds
                        // it.
                        fragment2.showNow(supportFragmentManager, "yookassa_payment_status");
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
