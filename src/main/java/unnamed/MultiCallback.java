/*
 * A single adapter type serves as many unrelated callbacks: each instance stores one untyped
 * target plus an integer type, and every interface method casts the target to the class it needs
 * and forwards the event. Methods shared by several roles (handle, execute, onComplete, onSuccess,
 * onApplyWindowInsets) switch on type to pick the target class. The creator must therefore pair
 * each target with the type and interface it will be called through, because a mismatch surfaces
 * only at call time as a ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.CeaUtil;
import androidx.media3.extractor.TrackOutput;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.internal.Util;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.CheckableImageButton;
import com.maticoo.sdk.video.exo.audio.V;
import com.my.target.core.ui.views.nativeslider.CardRecyclerLayoutManager;
import com.my.target.nativeads.views.PromoCardRecyclerView;
import com.parse.ProgressCallback;
import com.unity3d.services.core.webview.WebView;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

import okhttp3.EventListener;

import fenbenor.me.core.BillingLibraryError;
import fenbenor.me.presentation.fragments.designv2.account.PersonalAccountFragment;
import fenbenor.me.services.AccountSession;
import fenbenor.me.services.AuthNotifier;

public final class MultiCallback implements ProgressCallback, CaptionSampleConsumer, AcknowledgePurchaseResponseListener, CardRecyclerLayoutManager.a, EventAcceptor, OnSuccessListener, IconRefresher, ExitViewStateObserver, BundleResultListener, ProviderHandler, GuardedWork, BytesReceiver, EventListener.Factory, com.applovin.shadow.okhttp3.EventListener.Factory, com.maticoo.sdk.video.exo.audio.q, FloatScaler, OnCompleteListener, androidx.core.view.OnApplyWindowInsetsListener {
   /**
    * Read only by the methods that switch on it; any value not matched by a case falls to that
    * method's default branch.
    */
   public final int type;
   /**
    * Cast afresh on every call to whatever class the invoked method expects.
    */
   public final Object target;

   /**
    * The context argument is not stored; type is fixed at 3 and the callback later receives
    * acknowledge results.
    */
   public MultiCallback(PurchaseContext context, kotlin.jvm.functions.Function1 callback) {
      this.type = 3;
      this.target = callback;
   }

   public MultiCallback(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public com.applovin.shadow.okhttp3.EventListener create(Call call) {
      return Util.a((com.applovin.shadow.okhttp3.EventListener)this.target, call);
   }

   @Override
   public void a(com.maticoo.sdk.video.exo.audio.l audioEvent) {
      ((V)this.target).a(audioEvent);
   }

   @Override
   public void a() {
      PromoCardRecyclerView.y((PromoCardRecyclerView)this.target);
   }

   @Override
   public void consume(long timeUs, ParsableByteArray buffer) {
      // The target's secondary value must be a TrackOutput array, which receives the caption
      // samples read from the buffer at the given time.
      CeaUtil.consume(timeUs, buffer, (TrackOutput[])((PaymentRepository2)this.target).getSecondary());
   }

   @Override
   public void accept(Object event) {
      ((CollectedEventSink)this.target).collect((CollectedEvent)event);
   }

   @Override
   public void refreshIcon() {
      EndIconController controller = (EndIconController)this.target;
      CheckableImageButton iconButton = controller.iconButton;
      // Re-applies the tooltip from the button's current content description and the controller's
      // icon state, so both must already be updated when this runs.
      IconButtons.updateTooltip(iconButton, controller.iconState, iconButton.getContentDescription());
   }

   @Override
   public void onExitViewState(ExitViewState state) {
      WhiteShowcaseFragment fragment = (WhiteShowcaseFragment)this.target;
      WhiteShowcaseFragment.Companion companion = WhiteShowcaseFragment.Companion;
      // The pro button is only hidden, never shown again here, and nothing changes until the state
      // reports itself initialized.
      if(state.isInitialized()) {
         FragmentWhiteShowcaseBinding binding = fragment.getBinding();
         binding.getAppBar().getProButton().setVisibility(View.GONE);
      }
   }

   @Override
   public EventListener create(okhttp3.Call call) {
      // Ignores the call, so every call gets the same listener instance.
      return (EventListener)this.target;
   }

   @Override
   public void onResult(Bundle bundle, String key) {
      PersonalAccountFragment fragment = (PersonalAccountFragment)this.target;
      // A missing key reads as false, so only an explicit success flag triggers the work; the user
      // is notified and refreshed before the account state is rebuilt, and a null state is
      // skipped.
      if(bundle.getBoolean("auth_flow_success")) {
         AuthNotifier.notifyAuthorized();
         AccountSession.INSTANCE.updateUser();
         MutableState accountState = fragment.getAccountState();
         if(accountState != null) {
            accountState.setValue(fragment.buildAccountState());
         }
      }
   }

   @Override
   public void handle(ComponentProvider provider) {
      // Type 6 stores the provided value in the slot; every other type registers the rollouts
      // subscriber with the firebase config instance.
      switch(this.type) {
      case 6:
         ((ProvidedValueSlot)this.target).delegate = provider.get();
         break;
      default: {
         RolloutsSubscriber subscriber = (RolloutsSubscriber)this.target;
         UpgradeCheckout checkout = ((ConfigComponentImpl)(ConfigComponent)provider.get()).getInstance("firebase").rolloutsState;
         ((Set)checkout.listeners).add(subscriber);
         Task task = ((ActivatedConfigs)checkout.source).load();
         task.addOnSuccessListener((Executor)checkout.executor, new DeferredSuccessListener(checkout, task, subscriber, 20));
         if(Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
         }
      }
      }

   }

   @Override
   public Object execute() {
      switch(this.type) {
      case 18: {
         EventStore store = (EventStore)((EventStoreHolder)this.target).store;
         SQLiteDatabase database = store.getDatabase();
         // Both statements share one transaction: endTransaction in finally commits only if
         // setTransactionSuccessful was reached, so a failing statement leaves the dropped rows
         // and the upload time unchanged.
         database.beginTransaction();
         try {
            database.compileStatement("DELETE FROM log_event_dropped").execute();
            // The clock's current time is written into the SQL text as a literal number.
            database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
         return null;
      }
      default: {
         UpgradeCheckout checkout = (UpgradeCheckout)this.target;
         // Every upload context returned by the store query is passed to the scheduler with the
         // same arguments 1 and false; an empty result schedules nothing.
         for(UploadContext context : (Iterable<UploadContext>)((EventStore)checkout.store).query(new StoreQuery(16))) {
            ((UploadScheduler)checkout.executor).schedule(context, 1, false);
         }
         return null;
      }
      }
   }

   @Override
   public void onAcknowledgePurchaseResponse(BillingResult result) {
      kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1)this.target;
      // Any nonzero response code is logged as a billing error, yet the callback below receives
      // the code in every case, so callers must check it themselves.
      if(result.getResponseCode() != 0) {
         AppLogger.INSTANCE.error("PlayBillingGateway", new BillingLibraryError(null, "acknowledgePurchase failed with message: " + result.getResponseCode() + " " + result.getDebugMessage()));
      }
      callback.invoke(result.getResponseCode());
   }

   @Override
   public void onComplete(Task task) {
      // Type 24 completes the wakeful intent, type 27 resolves the completion with null
      // (trySetResult leaves an already finished task alone), and any other type cancels the
      // scheduled future without interrupting it; the task's outcome is not inspected.
      switch(this.type) {
      case 24:
         WakefulReceiver.completeWakefulIntent((Intent)this.target);
         break;
      case 27:
         ((CompletionHolder)this.target).completion.trySetResult((Object)null);
         break;
      default:
         ((ScheduledFuture)this.target).cancel(false);
      }

   }

   @Override
   public void onSuccess(Object result) {
      // Type 8 forwards the result to a TaskListener, every other type to an ErrorCallback.
      switch(this.type) {
      case 8:
         ((TaskListener)this.target).invoke(result);
         break;
      default:
         ((ErrorCallback)this.target).invoke(result);
      }

   }

   @Override
   public void onVideoTransformed(float x, float y) {
      VideoScaler.applyTransform((VideoScaler)this.target, x, y);
   }

   public void uploadBytes(byte[] bytes) {
      ((DeletionTrace)this.target).submit(new BytesPayload(bytes, ContainerCompat.DEFAULT, null), new UploadResultCallback(1));
   }

   public void reportProgress(Integer progress) {
      ((ProgressCallback)this.target).reportProgress(progress);
   }

   public float scaleByDensity(float value) {
      // Uses the density current at call time; for example 8 at density 2.5 gives 20.
      return value * ((DensityOwner)this.target).density.value();
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      // Type 13 tracks combined insets for the dispatcher, type 23 copies each system bar's insets
      // into its entry and consumes them, and any other type delegates to WebView.a.
      switch(this.type) {
      case 13: {
         InsetsDispatcher dispatcher = (InsetsDispatcher)this.target;
         ArrayList callbacks = dispatcher.callbacks;
         WindowInsetsCompat impl = insets;
         // Combined insets are the per-side maximum over the two type masks, taken once for
         // current values and once ignoring visibility.
         Insets current = Insets.max(impl.getInsets(519), impl.getInsets(64));
         Insets stable = Insets.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64));
         // Work happens only when either combined value differs from the last stored pair, and the
         // stored pair is updated first, so repeated identical insets do nothing.
         if(!current.equals(dispatcher.lastInsets) || !stable.equals(dispatcher.lastStableInsets)) {
            dispatcher.lastInsets = current;
            dispatcher.lastStableInsets = stable;
            for(int index = callbacks.size() - 1; index >= 0; --index) {
               ArrayList listeners = ((InsetsCallbackEntry)callbacks.get(index)).listeners;
               int last = listeners.size() - 1;
               if(last >= 0) {
                  throw ListAccess.failAt(last, listeners);
               }
            }
         }
         // Returned unchanged, so the insets still reach child views.
         return insets;
      }
      case 23: {
         SystemBarInsets bars = (SystemBarInsets)this.target;
         WindowInsetsCompat impl = insets;
         InsetsEntry statusBars = bars.statusBars;
         MutableInsets statusInsets = statusBars.insets;
         // Each entry gets the insets and visibility for its own WindowInsetsCompat type; the same
         // assign-then-setVisible step repeats for every bar below.
         Insets statusValues = impl.getInsets(1);
         InsetValuesUtil.assign(statusInsets, statusValues);
         statusBars.setVisible(impl.isVisible(1));
         InsetsEntry navigationBars = bars.navigationBars;
         MutableInsets navigationInsets = navigationBars.insets;
         Insets navigationValues = impl.getInsets(2);
         InsetValuesUtil.assign(navigationInsets, navigationValues);
         navigationBars.setVisible(impl.isVisible(2));
         InsetsEntry systemGestures = bars.systemGestures;
         MutableInsets gestureInsets = systemGestures.insets;
         Insets gestureValues = impl.getInsets(16);
         InsetValuesUtil.assign(gestureInsets, gestureValues);
         systemGestures.setVisible(impl.isVisible(16));
         InsetsEntry ime = bars.ime;
         MutableInsets imeInsets = ime.insets;
         Insets imeValues = impl.getInsets(8);
         InsetValuesUtil.assign(imeInsets, imeValues);
         ime.setVisible(impl.isVisible(8));
         InsetsEntry displayCutout = bars.displayCutout;
         MutableInsets cutoutInsets = displayCutout.insets;
         Insets cutoutValues = impl.getInsets(128);
         InsetValuesUtil.assign(cutoutInsets, cutoutValues);
         displayCutout.setVisible(impl.isVisible(128));
         // Returning CONSUMED stops the insets from being passed on to child views.
         return WindowInsetsCompat.CONSUMED;
      }
      default:
         return WebView.a((WebView)this.target, view, insets);
      }
   }
}
