package app.spay

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A SPay SDK view model that SdkFlowCoroutine (body 18) fills: it loads from [dataSource] on the IO
 * dispatcher and sets [state] to the loaded value.
 */
interface LoaderViewModel {
    val state: MutableStateFlow<Any?>
    val dataSource: Any?
}
