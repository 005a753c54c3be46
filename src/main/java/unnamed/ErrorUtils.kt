package unnamed

/** [Errors] under the name the view-binding lookups give it. */
typealias ErrorUtils = Errors
