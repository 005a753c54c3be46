// The restart block of SuccessScreen's social-account screens that take a store, a result callback and a back
// callback: kind 0 is the ESIA screen, kind 1 the VK ID one.
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import androidx.compose.runtime.Composer
import ru.evtatia.sdk.auth.qrAuth.success.presentation.EsiaScreen
import ru.evtatia.sdk.auth.qrAuth.success.presentation.VkIdScreen
import unnamed.restartFlags
import unnamed.restored

class StoreArgRecomposer(
    private val store: Any?, private val onResult: Function1<*, *>, private val onBack: () -> Unit, private val changed: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = when (kind) {
        0 -> EsiaScreen(store.restored(), onResult, onBack, composer, restartFlags(changed))
        1 -> VkIdScreen(store.restored(), onResult, onBack, composer, restartFlags(changed))
        else -> throw IllegalStateException("No restart block of kind $kind")
    }
}
