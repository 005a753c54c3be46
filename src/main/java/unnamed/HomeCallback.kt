package unnamed

/** What DeferredAction's case 10 hands the personalized home to (another version's callback; nothing implements it). */
interface HomeCallback {
    operator fun invoke(home: Any?)
}
