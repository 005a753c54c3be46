package unnamed

/* The payment SDK's names (ProviderFactory's) for the app's value providers. */

/** Something that gives a value on each get. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Provider<T> = ValueProvider

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias ProviderBase<T> = ValueProvider

/** A provider that builds its value once and then keeps it. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias ScopedProvider<T> = CachingProvider
