package unnamed

/** Another version's look-up of what a session state stands for (ReferenceInvoker case 10); its body is not in the tree. */
object StateLookups {
    fun resolve(state: Any?): Any? = throw NotImplementedError("lost: StateLookups.resolve")
}
