/*
 * Declares an njf subclass typed to BuySubscriptionUseCase, whose Int constructor ignores its
 * argument.
 */
package unnamed

class BuySubscriptionFactory() : njf<BuySubscriptionUseCase>() {
    constructor(i: Int) : this()
}
