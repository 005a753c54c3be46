// Two more names the decompiled screens give Compose's inlined Layout steps and Text: PollEditor's
// OEComponentsCache is the composite key hash (CompositionKeys), TextRenderer is material's Text (Texts).
package unnamed

import androidx.compose.runtime.Composer

typealias TextRenderer = Texts

object PollEditor {
    @JvmStatic
    fun OEComponentsCache(composer: Composer): Int = CompositionKeys.currentCompositeKeyHash(composer)
}
