package unnamed;

import com.android.billingclient.api.BillingConfig;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingResult;

import fenbenor.me.core.AppError;

/**
 * Turns billing callbacks into exactly one resumeWith call on the continuation for each response.
 */
public final class BillingConfigCallback implements BillingConfigResponseListener, BillingRequestListener {
   public final ContinuationHandle continuation;

   /**
    * The manager argument is not kept.
    */
   public BillingConfigCallback(InAppBillingManager manager, ContinuationHandle continuation) {
      this.continuation = continuation;
   }

   public BillingConfigCallback(ContinuationHandle continuation) {
      this.continuation = continuation;
   }

   @Override
   public void onSuccess(BillingRequest request, ResponsePayload payload) {
      this.continuation.resumeWith(payload);
   }

   @Override
   public void onFailure(BillingRequest request, Throwable throwable) {
      // Failures are wrapped so the continuation receives them as a result, not as a thrown
      // exception.
      FailureResult failure = new FailureResult(throwable);
      this.continuation.resumeWith(failure);
   }

   @Override
   public void onBillingConfigResponse(BillingResult result, BillingConfig config) {
      int responseCode = result.getResponseCode();
      // Code 0 is the Play Billing OK response. An OK response with a null config still goes down
      // the failure path.
      if (responseCode == 0 && config != null) {
         AppLogger.log("InAppManager", TextJoiner.join("getBillingConfigAsync resume with ", config.getCountryCode()));
         // Only the country code is passed on.
         this.continuation.resumeWith(config.getCountryCode());
         return;
      }

      AppLogger.log("InAppManager", CodeFormatter.format(result.getResponseCode(), "getBillingConfigAsync resume with exception code: "));
      AppError error = new AppError(null, CodeFormatter.format(result.getResponseCode(), "Billing client service error code: "));
      this.continuation.resumeWith(new FailureResult(error));
   }
}
