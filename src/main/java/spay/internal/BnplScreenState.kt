package spay.internal

/** The BNPL screen's shared flag; each new BNPL view model clears it. */
object BnplScreenState {
    @JvmField
    @Volatile
    var handled: Boolean = false
}
