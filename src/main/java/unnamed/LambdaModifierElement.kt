/*
 * Compose modifier element that creates a LambdaModifierNode holding the callback and updates it
 * on recomposition. Equality uses callback identity, and hashing uses the callback's hash;
 * secondaryCallback affects neither.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class LambdaModifierElement(
    val callback: Function1<*, *>,
    val secondaryCallback: Function1<*, *>? = null
) : ModifierNodeElement<LambdaModifierNode>() {
    override fun create(): LambdaModifierNode = LambdaModifierNode().apply {
        callback = this@LambdaModifierElement.callback
    }

    override fun update(node: LambdaModifierNode) {
        // Reference comparison skips the write when the node already holds this exact instance.
        if (callback !== node.callback) {
            node.callback = callback
        }
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LambdaModifierElement) return false
        return other.callback === callback
    }
}
