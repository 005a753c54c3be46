package spay.internal

/** A state of the SPay BNPL screen (the parent of ErrorWithBnplEnabled), with the screen's shared flag; each new BNPL view model clears it. */
abstract class BnplScreenState {
    companion object {
        @JvmField
        @Volatile
        var handled: Boolean = false
    }
}
