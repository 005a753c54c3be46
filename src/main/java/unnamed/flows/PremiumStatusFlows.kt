package unnamed.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import unnamed.PremiumStatusManager

/**
 * Whether the user has premium, now and on each change: the downloaded stories' page collects it
 * (imported by name there; the readers and AdManager read `unnamed.isPremium`, the Boolean of now).
 */
val PremiumStatusManager.isPremium: Flow<Boolean> get() = premiumStateFlow.map { isPremium() }.distinctUntilChanged()
