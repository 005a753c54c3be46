/*
 * Value provider used by ServiceLocator for its plain services. For most kinds it constructs a
 * fresh object on each get call. Kinds 2 and 8 both yield a SharedState, and kind 7 returns the
 * result of Scopes.scopeOf on the IO dispatcher. Any kind outside 0 to 10 builds an OptionsStore.
 */
package spay.internal;

import unnamed.IoDispatcher;
import unnamed.Scopes;
import unnamed.ValueProvider;

public final class ServiceFactory implements ValueProvider {
   public final int kind;

   public ServiceFactory(int kind) {
      this.kind = kind;
   }

   // Creates a new service instance; kind selects which one.
   @Override
   public final Object get() {
      Object service = null;
      switch(this.kind) {
      case 0:
         service = new ResultCache();
         break;
      case 1:
         service = new WalletService();
         break;
      case 2:
         service = new SharedState();
         break;
      case 3:
         service = new SdkClock();
         break;
      case 4:
         service = new LoggingContractImpl();
         break;
      case 5:
         service = new FeatureRegistry();
         break;
      case 6:
         service = new SdkModule();
         break;
      case 7:
         service = Scopes.scopeOf(IoDispatcher.INSTANCE);
         break;
      case 8:
         service = new SharedState();
         break;
      case 9:
         service = new MerchantOptionsRepositoryImpl();
         break;
      case 10:
         service = new CardsCache();
         break;
      default:
         // The OptionsStore is configured before it is returned, so callers receive it already
         // holding BaseUseCase.defaultOptions.
         Configurable configurable = new OptionsStore();
         configurable.configure(BaseUseCase.defaultOptions());
         service = configurable;
      }

      return service;
   }

   // The module argument is not used.
   public ServiceFactory(Object module, int kind) {
      this.kind = kind;
   }
}
