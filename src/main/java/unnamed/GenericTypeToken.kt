package unnamed

/**
 * A type token with its raw class, as the DI look-ups take it: the same as TypedToken.
 */
typealias GenericTypeToken<T> = TypedToken<T>
