/*
 * A suspend lambda with two bodies, chosen by kind; the constructor used decides which body runs.
 * Both bodies capture the host, the use case, statusFlow and paymentInfo. invoke builds a fresh
 * copy through create and runs its invokeSuspend. label records whether the single suspending call
 * has been made. Kind 0 passes the use case's paymentState and statusFlow as an array, with a
 * collector and a transform, to taf.H. Kind 1 passes a block built from the four values to fsb.O,
 * along with the host and the RESUMED lifecycle state.
 */
package unnamed

class FetchCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Is 0 before the body starts and 1 once the suspending call has been made. A resume with any
     * other value is rejected and returns null.
     */
    var label = 0

    // Selects which of the two bodies this instance runs.
    val kind: Int
    val host: HostActivity
    val fetchStatus: YookassaCompletePaymentUseCase
    val statusFlow: StatusFlow
    val paymentInfo: PaymentInfo

    /**
     * Sets kind 1. Overload resolution tells this constructor apart from the other one only by the
     * order of its parameter types.
     */
    constructor(
        host: HostActivity,
        fetchStatus: YookassaCompletePaymentUseCase,
        statusFlow: StatusFlow,
        paymentInfo: PaymentInfo,
        completion: pz2?,
    ) : super(2, completion) {
        kind = 1
        this.host = host
        this.fetchStatus = fetchStatus
        this.statusFlow = statusFlow
        this.paymentInfo = paymentInfo
    }

    /**
     * Sets kind 0. Here the host comes third instead of first.
     */
    constructor(
        fetchStatus: YookassaCompletePaymentUseCase,
        statusFlow: StatusFlow,
        host: HostActivity,
        paymentInfo: PaymentInfo,
        completion: pz2?,
    ) : super(2, completion) {
        kind = 0
        this.fetchStatus = fetchStatus
        this.statusFlow = statusFlow
        this.host = host
        this.paymentInfo = paymentInfo
    }

    /**
     * Copies the captured values into a new instance through the constructor that matches kind, so
     * the copy runs the same body.
     */
    override fun create(value: Any?, completion: pz2): pz2 =
        when (kind) {
            0 -> FetchCoroutine(fetchStatus, statusFlow, host, paymentInfo, completion)
            else -> FetchCoroutine(host, fetchStatus, statusFlow, paymentInfo, completion)
        }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as x13
        val continuation = completion as pz2
        return when (kind) {
            // Both branches do the same thing; kind only takes effect inside the new instance's
            // invokeSuspend.
            0 -> (create(coroutineScope, continuation) as FetchCoroutine).invokeSuspend(Unit)
            else -> (create(coroutineScope, continuation) as FetchCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                // When resumed with label 1, the body has already done its work, so only result
                // goes through h6e.W before Unit is returned.
                if (state != 0) {
                    if (state != 1) {
                        bz.l.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    h6e.W(result)
                } else {
                    h6e.W(result)
                    val useCase = fetchStatus
                    val paymentState = useCase.paymentState
                    val transform = oe2(3, 3, null)
                    val info = paymentInfo
                    val owner = host
                    val flow = statusFlow
                    val action = y03(2, owner, useCase, flow, info)
                    // label is set before the call, so that a later resume takes the state-1
                    // branch.
                    label = 1
                    val collector = j80(action, 13)
                    var outcome = taf.H(
                        this,
                        collector,
                        uz1(transform as Any, null as pz2?, 6),
                        gm0.i,
                        arrayOf(paymentState, flow),
                    )
                    if (outcome !== CoroutineSingletons.COROUTINE_SUSPENDED) {
                        outcome = Unit
                    }
                    // Passes COROUTINE_SUSPENDED up to the caller when taf.H suspended; otherwise
                    // the body finishes with Unit.
                    if ((if (outcome !== suspended) Unit else outcome) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            else -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        bz.l.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    h6e.W(result)
                } else {
                    h6e.W(result)
                    val lifecycleState = o87.RESUMED
                    val block = um(fetchStatus, statusFlow, host, paymentInfo, null, 23)
                    // As in kind 0, label is set first, so that the resume after fsb.O suspends
                    // ends in the state-1 branch.
                    label = 1
                    if (fsb.O(host, lifecycleState, block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
