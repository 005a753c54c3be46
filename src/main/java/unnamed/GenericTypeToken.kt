package unnamed

/**
 * The type capture (TypeReference) under the name StringListArrayTypeToken gives it: its only user
 * is a subclass fixing the type argument, which TypedToken (final, built from a token and a raw
 * class) cannot be.
 */
typealias GenericTypeToken<T> = TypeReference<T>
