package spay.internal;

import spay.sdk.domain.model.response.SPaySdkConfig;

import unnamed.CoroutineAsync;
import unnamed.FlowFactory;
import unnamed.StatusFlow;

public final class PaymentViewModel extends BaseViewModel {
   /**
    * Loading starts as false.
    */
   public final StatusFlow loadingState = CoroutineAsync.readOnly(FlowFactory.create(kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE)));
   public final StatusFlow payErrorState;

   public PaymentViewModel(SessionRoot sessionRoot, PaymentConfig paymentConfig, SpayListener listener, ConfigHolder localizationProvider) {
      super(sessionRoot, paymentConfig, listener);
      String payError;
      // If reading localization fails, including a missing config, the error is logged and
      // payErrorState holds null.
      try {
         SPaySdkConfig config = localizationProvider.config;
         if (config == null) {
            throw SdkErrors.CONFIG_MISSING;
         }

         payError = config.getLocalization().getPayError();
      } catch (Exception e) {
         ErrorLogger.log(null, e, 2, "CATCH_BLOCK_EXCEPTION_TAG", 1);
         payError = null;
      }

      this.payErrorState = CoroutineAsync.readOnly(FlowFactory.create(payError));
   }
}
