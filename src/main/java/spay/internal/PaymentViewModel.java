/*
 * View model exposing two read-only StateFlows. One is a loading flag that starts false. The other
 * is the pay-error text, read once from the SDK config's localization during construction.
 */
package spay.internal;

import spay.sdk.domain.model.response.SPaySdkConfig;

import unnamed.FlowSharing;
import unnamed.ValueSources;
import kotlinx.coroutines.flow.StateFlow;

public final class PaymentViewModel extends BaseViewModel {
   public final StateFlow loadingState = FlowSharing.readOnly(ValueSources.mutable(Boolean.FALSE));
   public final StateFlow payErrorState;

   public PaymentViewModel(SessionRoot sessionRoot, PaymentConfig paymentConfig, SpayListener listener, ConfigHolder localizationProvider) {
      super(sessionRoot, paymentConfig, listener);
      String payError;
      try {
         SPaySdkConfig config = localizationProvider.config;
         if (config == null) {
            throw SdkErrors.CONFIG_MISSING;
         }

         payError = config.getLocalization().getPayError();
      } catch (Exception e) {
         app.spay.ErrorLog.log(null, e, 2, "CATCH_BLOCK_EXCEPTION_TAG", 1);
         payError = null;
      }

      this.payErrorState = FlowSharing.readOnly(ValueSources.mutable(payError));
   }
}
