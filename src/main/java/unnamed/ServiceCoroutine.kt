package unnamed

import fenbenor.me.features.audio.AudioService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * The audio service's coroutine that it starts when created (kind 6; [completion] is the
 * compiled lambda's continuation, null at the start): it follows the premium status, so that an
 * episode stopped at the end of its preview may play on once premium lets it (the error is cleared
 * and the paused state published again).
 */
class ServiceCoroutine(val service: AudioService, val completion: Continuation<*>?, val kind: Int) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { followPremium() }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun followPremium() {
        val premium = service.di.direct.instance<PremiumStatusManager>()
        premium.premiumStateFlow.collect {
            if (service.prepareStatus == PrepareStatus.Prepared && service.hasError &&
                service.canPlayAt(service.playerListener.lastPosition)
            ) {
                service.hasError = false
                service.playerListener.publishState(false)
            }
        }
    }
}
