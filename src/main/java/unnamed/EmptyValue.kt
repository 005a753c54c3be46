package unnamed

/** The marker a factory hands out for "no value yet", told apart from null by identity. */
object EmptyValue
