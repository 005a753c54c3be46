package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope

/** The SDK screens' lifecycle helpers. */
object UiUtils {
    /** The lifecycle's own coroutine scope (cancelled when it is destroyed). */
    @JvmStatic
    fun coroutineScope(lifecycle: Lifecycle): LifecycleCoroutineScope = lifecycle.coroutineScope

    /** The same scope under the name the Java callers (AccountScreenAction, SdkFlowCoroutine2) give it. */
    @JvmStatic
    fun getOrCreateScope(lifecycle: Lifecycle): LifecycleCoroutineScope = lifecycle.coroutineScope

    /**
     * A sign-in screen's view model: the runtime (RuntimeViewModel, shrunk to CountryCodeViewModel) named after the
     * screen, started with start's Out and driven by the business logic that businessLogic builds.
     */
    // The two functions are taken as returning Any? (the merged Java and Kotlin mappers, such as ActionMapper, are
    // Function1<Any?, Any?>); what they return must be an Out and a suspend (Any?) -> Unit.
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun createViewModel(
        name: String,
        start: (ru.evtatia.sdk.march.RuntimeViewModelDependencies) -> Any?,
        businessLogic: (ru.evtatia.sdk.march.RuntimeViewModelDependencies) -> Any?,
    ): CountryCodeViewModel = CountryCodeViewModel(
        name,
        start as (ru.evtatia.sdk.march.RuntimeViewModelDependencies) -> ru.evtatia.sdk.march.Out,
        businessLogic as (ru.evtatia.sdk.march.RuntimeViewModelDependencies) -> suspend (Any?) -> Unit,
    )

    /** [createViewModel] under the name the two-factor factories call it by. */
    @JvmStatic
    fun createStore(
        name: String,
        start: (ru.evtatia.sdk.march.RuntimeViewModelDependencies) -> Any?,
        businessLogic: (ru.evtatia.sdk.march.RuntimeViewModelDependencies) -> Any?,
    ): CountryCodeViewModel = createViewModel(name, start, businessLogic)
}
