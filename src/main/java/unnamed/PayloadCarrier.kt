/*
 * AbstractTask over TaskPayload whose Int constructor ignores its argument.
 */
package unnamed

class PayloadCarrier() : AbstractTask<TaskPayload>() {
    constructor(i: Int) : this()
}
