/*
 * Empty AbstractTask subclass typed for YookassaCompletePaymentUseCase; its Int constructor
 * delegates to the no-argument one.
 */
package unnamed

class CompletePaymentAdapter() : AbstractTask<YookassaCompletePaymentUseCase?>() {
    constructor(flags: Int) : this()
}
