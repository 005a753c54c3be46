package unnamed

/** Names of the files `ManifestScanLambda`..`PurchaseResponseListener`. */

/** Matrix2's `toString`: the stdlib's `trimMargin` called as a static (its `StringsKt` face). */
object StringExtensions {
    fun trimMargin(text: String, marginPrefix: String = "|"): String = text.trimMargin(marginPrefix)
}

/** Where an event of OrderedEventBuffer stands: its generation and its sequence number in it (equal by both). */
data class SequencePosition(val generation: Long, val sequence: Long)

/** An event that OrderedEventBuffer holds back: its position, and the key under which a later event replaces it. */
interface BufferedEvent {
    fun position(): SequencePosition
    val key: Any?
}

/** What OrderedEventBuffer hands the events of the current position to. */
fun interface ViewModelObserver {
    operator fun invoke(event: BufferedEvent)
}
