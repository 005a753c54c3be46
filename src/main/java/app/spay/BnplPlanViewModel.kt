package app.spay

import kotlinx.coroutines.flow.MutableSharedFlow

/** The BNPL plan screen's view model as SdkFlowCoroutine (body 24) posts the parsed offer's event to it. */
interface BnplPlanViewModel {
    val offerEvents: MutableSharedFlow<Any?>
}
