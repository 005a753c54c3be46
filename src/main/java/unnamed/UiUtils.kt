package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope

/** The SDK screens' lifecycle helpers. */
object UiUtils {
    /** The lifecycle's own coroutine scope (cancelled when it is destroyed). */
    @JvmStatic
    fun coroutineScope(lifecycle: Lifecycle): LifecycleCoroutineScope = lifecycle.coroutineScope

    /**
     * A sign-in screen's view model: the runtime (RuntimeViewModel, shrunk to CountryCodeViewModel) named after the
     * screen, started with start's Out and driven by the business logic that businessLogic builds.
     */
    @JvmStatic
    fun createViewModel(
        name: String,
        start: (ru.evtatia.sdk.march.RuntimeViewModelDependencies) -> ru.evtatia.sdk.march.Out,
        businessLogic: (ru.evtatia.sdk.march.RuntimeViewModelDependencies) -> suspend (Any?) -> Unit,
    ): CountryCodeViewModel = CountryCodeViewModel(name, start, businessLogic)

    /** [createViewModel] under the name the two-factor factories call it by. */
    @JvmStatic
    fun createStore(
        name: String,
        start: (ru.evtatia.sdk.march.RuntimeViewModelDependencies) -> ru.evtatia.sdk.march.Out,
        businessLogic: (ru.evtatia.sdk.march.RuntimeViewModelDependencies) -> suspend (Any?) -> Unit,
    ): CountryCodeViewModel = createViewModel(name, start, businessLogic)
}
