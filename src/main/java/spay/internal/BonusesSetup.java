/*
 * Use case holding an ApiRepository and a store. The static reset finds the bonuses handler in the
 * store's FeatureRegistry and turns all three of its enabled flags off.
 */
package spay.internal;

import java.util.LinkedHashMap;

public final class BonusesSetup extends BaseUseCase {
   public final ApiRepository repository;
   /**
    * Typed as Object because one constructor stores a PaymentConfig and the other a
    * FeatureRegistry. resetBonusHandlers casts it to FeatureRegistry, so that cast succeeds only
    * when the stored object is one.
    */
   public final Object store;

   public BonusesSetup(ApiRepository repository, PaymentConfig store) {
      super();
      this.repository = repository;
      this.store = store;
   }

   // Clears the flags of the bonuses handler, preferring the first registered version.
   public static final void resetBonusHandlers(BonusesSetup setup) {
      FeatureRegistry registry = (FeatureRegistry)setup.store;
      LinkedHashMap handlers = registry.handlers;
      Store handler = (Store)handlers.get(PaymentMethod.S_BONUSES_PAYMENT);
      BonusesHandler bonuses = handler instanceof BonusesHandler ? (BonusesHandler)handler : null;
      // If neither key maps to a BonusesHandler, bonuses stays null and no flag is touched.
      if (bonuses == null) {
         Store fallback = (Store)handlers.get(PaymentMethod.S_BONUSES_PAYMENT_V2);
         bonuses = fallback instanceof BonusesHandler ? (BonusesHandler)fallback : null;
      }

      if (bonuses != null) {
         bonuses.isEnabledByMerch = false;
         bonuses.isEnabledByBank = false;
         bonuses.isEnabledByUser = false;
      }
   }

   public BonusesSetup(ApiRepository repository, SpayListener listener, FeatureRegistry session) {
      super();
      this.repository = repository;
      this.store = session;
   }
}
