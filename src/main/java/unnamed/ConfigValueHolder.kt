package unnamed

/** A holder kept in step with the remote config (LambdaDispatcher case 21); another version's, nothing implements it. */
interface ConfigValueHolder {
    fun currentValue(): Any?

    fun updateValue(value: Any?)
}
