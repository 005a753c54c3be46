package spay.internal

/** The base of the SDK's use cases; defaultOptions is the context they run in by default (Dispatchers.Default, as the app's Defaults3.defaultOptions). */
abstract class BaseUseCase {
    companion object {
        @JvmStatic
        fun defaultOptions(): kotlin.coroutines.CoroutineContext = kotlinx.coroutines.Dispatchers.Default
    }
}
