// The composite key hash of the current group (what the compiler reads as currentCompositeKeyHash).
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

@OptIn(InternalComposeApi::class)
object CompositionKeys {
    @JvmStatic fun currentKeyHash(composer: Composer): Int = composer.compoundKeyHash
    @JvmStatic fun currentCompositeKeyHash(composer: Composer): Int = composer.compoundKeyHash
    @JvmStatic fun currentHash(composer: Composer): Int = composer.compoundKeyHash
    @JvmStatic fun current(composer: Composer): Int = composer.compoundKeyHash
}
