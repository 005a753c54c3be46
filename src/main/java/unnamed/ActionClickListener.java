/*
 * Handles a button press in a dialog. The constructor's integer picks one of several unrelated
 * actions, and the two stored objects are cast to whatever types that branch needs. The actions
 * are: retry finalizing an account deletion, cancel a pending deletion and open login, start a
 * user task, delete the account, open a support link, forward to a helper, or dispatch an action
 * from a list fragment. The account branches use state and locks shared through
 * AccountSessionHolder.
 */
package unnamed;

import kotlin.Lazy;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.applovin.impl.q0;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

import ru.evtatia.sdk.kassa.payments.paymentOptionList.b1;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.h0;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.r;
import ru.evtatia.sdk.kassa.payments.ui.swipe.SwipeItemHelper;

import fenbenor.me.MainActivity;
import fenbenor.me.R;
import fenbenor.me.services.AccountSession;
import fenbenor.me.services.AccountTransitionBusyException;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * actionId picks the branch in onClick. Each branch casts target and data to its own types, so
     * a listener built with the wrong objects for its id throws ClassCastException when clicked.
     */
    public final int actionId;
    public final Object target;
    public final Object data;

    /**
     * The second argument is stored as target and the third as data, whatever the parameter names
     * say.
     */
    public ActionClickListener(int actionId, Object data, Object bundle) {
        this.actionId = actionId;
        this.target = data;
        this.data = bundle;
    }

    /**
     * Builds the branch-1 listener with the session holder as data and the lazy router as target.
     */
    public ActionClickListener(SessionStateHolder holder, Lazy lazyDelegate) {
        this.actionId = 1;
        this.data = holder;
        this.target = lazyDelegate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.actionId) {
            case 0:
                MainActivity activity = (MainActivity) this.target;
                SessionStateHolder sessionState = (SessionStateHolder) this.data;
                AccountSession accountSession = AccountSessionHolder.Companion;
                Context applicationContext = activity.getApplicationContext();
                accountSession.getClass();
                // Account id whose failed deletion this dialog offers to retry.
                long j = sessionState.accountId;
                // The checks below run under stateLock so the pending transition and the deletion
                // store state are read together.
                synchronized (AccountSessionHolder.stateLock) {
                    AccountTransition transition = AccountSessionHolder.pendingTransition;
                    if (transition == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    // Retrying is allowed only if the pending transition is for this account, is
                    // still waiting for finalization, and the store reports FINALIZATION_FAILED;
                    // in every other case the click throws.
                    if (transition.accountId != j || !transition.awaitingFinalization || AccountSessionHolder.deletionStore.state.getValue().deletionState != DeletionPhase.FINALIZATION_FAILED) {
                        throw new IllegalStateException("Deletion finalization is no longer pending");
                    }
                    // tryLock does not block the UI thread: a busy transition shows a message instead
                    // of waiting. On success the lock is still held when this method returns.
                    if (!AccountSessionHolder.transitionLock.tryLock()) {
                        Toast.makeText(activity, R.string.delete_account_busy, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Moves the transition to FINALIZING, then starts FinalizeDeletionTask on the
                    // holder's scope with the application context, not the activity.
                    AccountSession.updateTransitionState(accountSession, transition, DeletionPhase.FINALIZING, null, 12);
                    Context applicationContext2 = applicationContext.getApplicationContext();
                    Coroutines.launchAsync(AccountSessionHolder.scope, null, new FinalizeDeletionTask(transition, applicationContext2, null, 0), 3);
                    break;
                }
            case 1:
                SessionStateHolder session = (SessionStateHolder) this.data;
                Lazy composeKey = (Lazy) this.target;
                AccountSession accountSession2 = AccountSessionHolder.Companion;
                long j2 = session.accountId;
                accountSession2.getClass();
                // Drops the pending deletion for this account, then sends the user to login or
                // registration through the router the lazy delegate resolves.
                AccountSession.clearPendingDeletion(j2);
                ComposeKey[] composeKeyArr = AccountDeletionDialogs.delegatedProperties;
                StoryRouter.openLoginOrRegister((StoryRouter) composeKey.getValue());
                break;
            case 2:
                DevSettingsFragment fragment = (DevSettingsFragment) this.target;
                UserHolder userHolder = (UserHolder) this.data;
                // Starts UserSuspendTask on the fragment's coroutine scope and does not wait for
                // it.
                Coroutines.launch(fragment.scope, null, null, new UserSuspendTask(userHolder, null, 9), 3);
                break;
            case 3:
                Context context = (Context) this.target;
                AccountDeletionRequest accountDeletionRequest = (AccountDeletionRequest) this.data;
                try {
                    AccountSession accountSession3 = AccountSessionHolder.Companion;
                    Context applicationContext4 = context.getApplicationContext();
                    accountSession3.getClass();
                    // Errors are handled here and do not reach the dialog: busy shows a toast, and
                    // any other Exception is logged under the HelpAndInfoView tag.
                    accountSession3.deleteAccount(applicationContext4, accountDeletionRequest);
                    break;
                } catch (CancellationException e) {
                    throw e;
                } catch (AccountTransitionBusyException e2) {
                    Toast.makeText(context, R.string.delete_account_busy, Toast.LENGTH_SHORT).show();
                } catch (Exception e3) {
                    AppLogger.logError("HelpAndInfoView", e3);
                }
                break;
            case 4:
                MainActivity activity2 = (MainActivity) this.target;
                SupportFallback showTermsOfUse = (SupportFallback) this.data;
                // Opens the support chat with a VIEW intent and calls the fallback instead when
                // nothing resolves the intent.
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/examplesupport"));
                try {
                    // The fallback runs in two cases: resolveActivity finds no handler, or
                    // startActivity still throws ActivityNotFoundException.
                    if (intent2.resolveActivity(activity2.getPackageManager()) != null) {
                        activity2.startActivity(intent2);
                        Unit unit = Unit.INSTANCE;
                    } else {
                        showTermsOfUse.invoke();
                    }
                    break;
                } catch (ActivityNotFoundException unused) {
                    showTermsOfUse.invoke();
                }
                break;
            case 5:
                // Hands the target, the Uri data, the dialog and the pressed button to q0.e.
                q0.e((q0) this.target, (Uri) this.data, dialog, which);
                break;
            default:
                h0 listFragment = (h0) this.target;
                r paymentOption = (r) this.data;
                // Any other actionId: closes the dialog first, cancels the swipe on the fragment's
                // helper, and dispatches a new b1 built from the option's d and f to the view
                // model.
                dialog.dismiss();
                b1 b1Var = new b1(paymentOption.d, paymentOption.f);
                ((SwipeItemHelper) listFragment.m.getValue()).forceCancel();
                CountryCodeViewModel viewModel = (CountryCodeViewModel) listFragment.f.getValue();
                viewModel.getClass();
                viewModel.actions.dispatch(b1Var);
                break;
        }
    }

}
