package unnamed

/** A three-argument function as the merged lambdas implement it: kotlin's Function3 over untyped values. */
typealias TriFunction = Function3<Any?, Any?, Any?, Any?>
