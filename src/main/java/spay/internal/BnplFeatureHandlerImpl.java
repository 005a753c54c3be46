/*
 * Keeps three BNPL flags, one each for bank, merchant and user. dispatch sets a flag from the
 * matching BnplAction subtype, and select reads the flags back for a PaymentSource query. The two
 * methods share only these fields, so a select reflects whatever actions were dispatched before
 * it. All three flags start false.
 */
package spay.internal;

import unnamed.ErrorHandler2;

public final class BnplFeatureHandlerImpl implements Store {
   public boolean isBnplEnabledByBank;
   public boolean isBnplEnabledByMerch;
   public boolean isBnplEnabledByUser;

   @Override
   public final Object select(StoreQuery selector) {
      boolean result;
      if ((selector instanceof PaymentSource ? (PaymentSource)selector : null) != null) {
         label50: {
            PaymentSource source = (PaymentSource)selector;
            switch(source.ordinal()) {
            case 0:
               result = this.isBnplEnabledByMerch;
               if (result && this.isBnplEnabledByBank) {
                  break label50;
               }

               result = false;
               return result;
            case 1:
               return this.isBnplEnabledByUser;
            default:
               ErrorHandler2.unreachable();
               return null;
            }
         }

         result = true;
         return result;
      } else {
         throw new UnsupportedQueryException(String.valueOf(selector));
      }
   }

   @Override
   public final void dispatch(StoreAction action) {
      if ((action instanceof BnplAction ? (BnplAction)action : null) != null) {
         BnplAction bnplAction = (BnplAction)action;
         if (bnplAction instanceof BankBnplAction) {
            this.isBnplEnabledByBank = ((BankBnplAction)bnplAction).enabled;
         } else if (bnplAction instanceof MerchantBnplAction) {
            this.isBnplEnabledByMerch = ((MerchantBnplAction)bnplAction).enabled;
         } else if (bnplAction instanceof UserBnplAction) {
            this.isBnplEnabledByUser = ((UserBnplAction)bnplAction).enabled;
         }
      }

   }

   @Override
   public final String toString() {
      boolean byMerch = this.isBnplEnabledByMerch;
      boolean byBank = this.isBnplEnabledByBank;
      boolean byUser = this.isBnplEnabledByUser;
      // isBnplEnabledByConfig is printed as a fixed true; no field backs it.
      return "BnplFeatureHandlerImpl(isBnplEnabledByMerch=" + byMerch + ", isBnplEnabledByConfig=true, isBnplEnabledByBank=" + byBank + ", isBnplEnabledByUser=" + byUser + ")";
   }
}
