/*
 * Turns two callback styles into the result of one suspended coroutine. A Retrofit response, a
 * Retrofit failure or a billing config answer each resumes the held continuation. Failures are
 * wrapped as Kotlin Result failures, so the waiting coroutine sees them as thrown exceptions. A
 * successful billing answer resumes with the config's country code.
 */
package unnamed;

import com.android.billingclient.api.BillingConfig;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingResult;

import fenbenor.me.core.AppError;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BillingConfigCallback implements BillingConfigResponseListener, Callback {
   public final CancellableContinuation continuation;

   /**
    * The manager argument is not stored; both constructors keep only the continuation.
    */
   public BillingConfigCallback(InAppManager manager, CancellableContinuation continuation) {
      this.continuation = continuation;
   }

   public BillingConfigCallback(CancellableContinuation continuation) {
      this.continuation = continuation;
   }

   @Override
   public void onResponse(Call request, Response payload) {
      // Retrofit calls onResponse for any HTTP reply, so an error status still resumes normally
      // with the raw Response; only failures to get a reply reach onFailure.
      this.continuation.resumeWith(payload);
   }

   @Override
   public void onFailure(Call request, Throwable throwable) {
      // Wrapping the throwable with createFailure makes resumeWith rethrow it at the suspension
      // point rather than deliver it as a value.
      Object failure = ResultKt.createFailure(throwable);
      this.continuation.resumeWith(failure);
   }

   @Override
   public void onBillingConfigResponse(BillingResult result, BillingConfig config) {
      int responseCode = result.getResponseCode();
      // Code 0 is the billing library's OK. An OK result with a null config still takes the error
      // path below.
      if (responseCode == 0 && config != null) {
         AppLogger.log("InAppManager", TextJoiner.join("getBillingConfigAsync resume with ", config.getCountryCode()));
         this.continuation.resumeWith(config.getCountryCode());
         return;
      }

      AppLogger.log("InAppManager", CodeFormatter.format(result.getResponseCode(), "getBillingConfigAsync resume with exception code: "));
      AppError error = new AppError(null, CodeFormatter.format(result.getResponseCode(), "Billing client service error code: "));
      this.continuation.resumeWith(ResultKt.createFailure(error));
   }
}
