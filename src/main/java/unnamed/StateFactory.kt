package unnamed

/** The holder that TaggedAdapter's kind 12 starts from (nothing constructs that kind); what it makes is lost. */
object StateFactory {
    enum class InitialState { DEFAULT }

    fun create(initial: InitialState): Any? = throw NotImplementedError("lost: the holder TaggedAdapter kind 12 keeps")
}
