/*
 * Use case that stores an ApiRepository and a PaymentConfig and adds no methods of its own.
 */
package spay.internal;

public final class CardsUseCase extends BaseUseCase {
   public final ApiRepository repository;
   public final PaymentConfig store;

   public CardsUseCase(ApiRepository repository, PaymentConfig store) {
      super();
      this.repository = repository;
      this.store = store;
   }
}
