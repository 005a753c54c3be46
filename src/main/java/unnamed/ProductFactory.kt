/*
 * Declares a SubscriptionActivity subclass for Product; its Int constructor ignores the argument
 * and delegates to the empty one.
 */
package unnamed

class ProductFactory() : SubscriptionActivity<Product>() {
    constructor(i: Int) : this()
}
