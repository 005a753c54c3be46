package unnamed

/** A view binding's inflate (the inflater, the parent, whether to attach to it) as a function, as the SPay lists' items take it. */
interface BindingInflater : (Any?, Any?, Any?) -> Any?
