/*
 * Looks up a type projection for a type argument by position. The argument's descriptor must be a
 * TokenSource2 whose index is below the token count and whose key equals the key of the stored
 * token at that index; otherwise the result is null.
 */
package unnamed

class ArrayBasedMatcher(
    val instrumentTokens: Array<TokenSource2>,
    val value: Array<kotlin.reflect.jvm.internal.impl.types.TypeProjection>,
    val flag: Boolean,
) : ReferenceValue() {

    override fun get(chatId: TypeArgument): kotlin.reflect.jvm.internal.impl.types.TypeProjection? {
        val instrument = chatId.source().descriptor() as? TokenSource2 ?: return null
        if (instrument.getIndex() < instrumentTokens.size && instrumentTokens[instrument.getIndex()].key() == instrument.key()) {
            return value[instrument.getIndex()]
        }
        return null
    }

    override fun isEmpty(): Boolean {
        return value.isEmpty()
    }

    override fun approximateContravariantCapturedTypes(): Boolean {
        return flag
    }
}
