// The key hash step of a Layout call under another name: NodeHelpers.updateKeyHash (the caller has found the hash
// new or changed).
package unnamed

import androidx.compose.runtime.Composer
import ru.evtatia.sdk.kassa.payments.api.NodeHelpers

object NodeKeys {
    @JvmStatic fun <T> applyKeyHash(keyHash: Int, composer: Composer, value: Int, setter: Function2<T, Int, Unit>) =
        NodeHelpers.updateKeyHash(keyHash, composer, value, setter)

    @JvmStatic fun <T> apply(keyHash: Int, composer: Composer, value: Int, setter: Function2<T, Int, Unit>) =
        NodeHelpers.updateKeyHash(keyHash, composer, value, setter)
}
