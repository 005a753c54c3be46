/*
 * Handles one trigger of an account action: it logs an analytics event, stores the account id as
 * the email, then either starts a login flow or hands a pending intent to the router. The login
 * flow runs only for a Google provider with no pending provider, a saved email that is null or
 * passes StringsKt.S, and a current Parse user that is absent or linked to no provider. Every
 * other case falls through to the intent path.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Lazy;

import android.content.Context;
import android.content.Intent;

import com.parse.ParseUser;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import fenbenor.me.services.AccountSession;
import androidx.compose.runtime.MutableState;

public final class LoginCheckAction implements Function0 {
  public final String accountId;
  public final MutableState emailState;
  public final LoginProvider provider;
  public final LoginProvider pendingProvider;
  public final MutableState inProgress;
  public final CoroutineScope scope;
  public final IntentHolder intentHolder;
  public final Context context;
  public final Function0 onDone;
  public final Lazy dialogState;
  public final Lazy errorState;
  public final MutableState handled;
  public final ActivityLauncherCallback router;

  public LoginCheckAction(String accountId, MutableState emailState, LoginProvider provider, LoginProvider pendingProvider, MutableState inProgress, CoroutineScope scope, IntentHolder intentHolder, Context context, Function0 onDone, Lazy dialogState, Lazy errorState, MutableState handled, ActivityLauncherCallback router) {
    this.accountId = accountId;
    this.emailState = emailState;
    this.provider = provider;
    this.pendingProvider = pendingProvider;
    this.inProgress = inProgress;
    this.scope = scope;
    this.intentHolder = intentHolder;
    this.context = context;
    this.onDone = onDone;
    this.dialogState = dialogState;
    this.errorState = errorState;
    this.handled = handled;
    this.router = router;
  }

  public final Object invoke() {

    // The event is logged before any check, so every invocation records one, including those that
    // end up doing nothing else.
    AnalyticsTracker.launchEvent(new ErrorDialogModel(this.accountId));
    this.emailState.setValue(this.accountId);
    boolean isGoogle = provider == LoginProvider.GOOGLE;
    if (isGoogle && pendingProvider == null) {
      String savedEmail = AccountSession.savedEmail();

      // A user linked to any provider skips the flow and reaches the intent delivery below, just
      // as a non-Google provider does.
      if (savedEmail == null || StringsKt.S(savedEmail)) {
        ParseUser currentUser = ParseUser.getCurrentUser();
        // the login flow is skipped once the user is linked to any provider
        boolean linked = false;
        if (currentUser != null) {
          Iterator iterator = LoginProvider.entries.iterator();
          while (iterator.hasNext()) {
            if (currentUser.isLinked(((LoginProvider) iterator.next()).authType)) {
              linked = true;
              break;
            }
          }
        }
        if (!linked) {
          // inProgress guards against a second launch: while it is true, a repeated trigger
          // returns at once. It is set before launching, and the same state is handed to the flow
          // task.
          if ((Boolean) this.inProgress.getValue()) {
            return Unit.INSTANCE;
          }
          this.inProgress.setValue(Boolean.TRUE);
          LoginFlowTask flow = new LoginFlowTask(context, onDone, intentHolder, inProgress, dialogState, errorState, handled, router, null);
          Coroutines.launch(this.scope, null, null, flow, 3);
          return Unit.INSTANCE;
        }
      }

    }

    Intent intent = intentHolder.intent;
    // The handled flag limits delivery to once while it stays true; a null intent delivers nothing
    // and leaves the flag untouched.
    if (intent != null && !(Boolean) this.handled.getValue()) {
      this.handled.setValue(Boolean.TRUE);
      this.router.onResult(intent);
    }
    return Unit.INSTANCE;
  }

}
