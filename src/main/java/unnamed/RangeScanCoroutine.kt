/*
 * Coroutine body that runs one RangeScanner.scan from startIndex to endIndex into the collector it
 * is invoked with. It passes 100 and the options of the ScanState held in owner.state. It suspends
 * at most once, resumes with label 1 and finishes with Unit.
 */
package unnamed

public class RangeScanCoroutine(
    @JvmField val owner: PageOwner,
    @JvmField val startIndex: Int,
    @JvmField val endIndex: Int,
    continuation: Continuation?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField var label: Int = 0
    @JvmField var collector: Any? = null

    override fun create(value: Any?, completion: Continuation): Continuation {
        val coroutine = RangeScanCoroutine(owner, startIndex, endIndex, completion)
        // invokeSuspend reads the collector from this field, which is why create stores it here.
        // invoke supplies the collector cast to Collector.
        coroutine.collector = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as Collector, p2 as Continuation) as RangeScanCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED
        if (this.label != 0) {
            if (this.label != 1) {
                LogHolder.INSTANCE.checkFailed("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwIfFailed(result)
        } else {
            ResultUtils.throwIfFailed(result)
            val collector = this.collector as Collector
            val scan = RangeScan(0, collector, owner)
            // Options are read once when the scan starts, so later changes to owner.state do not
            // reach this scan.
            val options = ((owner.state as MutableState<Any?>).value as ScanState).options
            this.label = 1
            if (RangeScanner.scan(scan, startIndex, endIndex, 100, options, this) === coroutineSingletons) {
                return coroutineSingletons
            }
        }
        return Unit
    }
}
