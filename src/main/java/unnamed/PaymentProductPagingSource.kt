/*
 * A task over PaymentProduct whose Int constructor ignores its argument and delegates to the
 * no-argument constructor.
 */
package unnamed

class PaymentProductPagingSource(
) : AbstractTask<PaymentProduct>() {
    constructor(i: Int) : this()
}
