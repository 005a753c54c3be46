package unnamed

/**
 * The player view model's extension functions (a file of the version whose player screen had them;
 * ActionLambda's kind 2 calls its D). Their bodies are not in the tree (lost).
 */
object ViewModelExtensionsKt {
    @JvmStatic
    fun D(viewModel: Any?): Unit = throw NotImplementedError("lost: ViewModelExtensionsKt.D (the player view model's action)")
}
