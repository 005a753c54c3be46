/*
 * Sends the stored text to readCheck's textHandler when variant is 0, otherwise to its textAction.
 */
package unnamed

class TextActionLambda(
    private val readCheck: ReadCheck,
    private val initialText: String,
    private val variant: Int
) {
    suspend operator fun invoke() {
        when(variant) {
            0 -> readCheck.textHandler.invoke(initialText)
            else -> readCheck.textAction.invoke(initialText)
        }
    }
}
