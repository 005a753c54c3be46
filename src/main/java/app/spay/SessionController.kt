package app.spay

/** The SPay SDK's session controller that ScopedTask kind 29 runs: its cache store and its state source. */
interface SessionController {
    val cacheStore: Any?
    val stateSource: Any?
}
