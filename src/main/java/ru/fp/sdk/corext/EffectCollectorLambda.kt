package ru.fp.sdk.corext

/**
 * The SBP confirmation sheet's effects (kind 3): each effect of the payment details' store goes to [onEffect].
 * Which effect, if any, closes the sheet through [onBack] is lost.
 */
class EffectCollectorLambda(
    private val onEffect: Function2<*, *, *>,
    private val onBack: () -> Unit,
    completion: kotlin.coroutines.Continuation<*>?,
    kind: Int,
) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(effect: Any?) = (onEffect as suspend (Any?) -> Unit)(effect)
}
