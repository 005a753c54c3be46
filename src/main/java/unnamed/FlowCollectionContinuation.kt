package unnamed

suspend fun collectStatusFlow(manager: InAppManager, variant: Int) {

    // Variant 0 collects the first status flow, any other variant the second one
    when (variant) {
        0 -> manager.statusSource.statusFlow.flow.collect(StateCollector(0, manager))
        else -> manager.statusSource.secondStatusFlow.flow.collect(StateCollector(1, manager))
    }

    // Reached only after collect returns, once the chosen flow completes.
    CoroutineUtils.complete()
}
