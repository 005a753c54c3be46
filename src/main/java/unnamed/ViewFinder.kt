package unnamed

/** The view binding look-up under the name that more bindings give it. */
typealias ViewFinder = BindingViews
