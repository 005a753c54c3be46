package app.spay

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The BNPL screen's view model (a BaseViewModel) as SdkFlowCoroutine (body 6) posts the parsed
 * offer's event to it; this version of it is not in the tree (spay.internal.BnplViewModel has no
 * offer events), so nothing implements it.
 */
interface BnplViewModel {
    val offerEvents: MutableSharedFlow<Any?>
}
