package app.spay

import kotlinx.coroutines.flow.MutableSharedFlow

/** The BNPL screen's view model as SdkFlowCoroutine (body 6) posts the parsed offer's event to it. */
interface BnplViewModel : BaseViewModel {
    val offerEvents: MutableSharedFlow<Any?>
}
