package unnamed

/** The flow wrapper that the SPay view models combine (WrappedFlow(flow, 2)): the same merged class as FlowAdapter. */
typealias WrappedFlow = FlowAdapter
