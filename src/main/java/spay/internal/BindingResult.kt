package spay.internal

/** A card binding's result: its status (a BindingErrorState when it failed). */
interface BindingResult {
    val status: Any?
}
