package unnamed

/** ScreenActionThunk's kind 3: another version's factory asked for its value (ValueFactory is Lottie's value parser); nothing implements it. */
interface ValueProducer {
    fun produce(): Any?
}
