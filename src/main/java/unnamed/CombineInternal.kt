package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

suspend fun <T, R> CoroutineScope.combineInternal(
    collector: FlowCollector<R>,
    flows: Array<out Flow<T>>,
    arrayFactory: () -> Array<T>?,
    transform: suspend FlowCollector<R>.(Array<T>) -> Unit
) {
    val size = flows.size
    // With no flows nothing is emitted and transform never runs.
    if (size == 0) return
    val latestValues = arrayOfNulls<Any?>(size)
    // Unfilled tells a flow that has not emitted apart from one that emitted null.
    latestValues.fill(Unfilled)
    // Capacity equals the flow count, so each collector can usually queue one element without
    // suspending.
    val channel = Channel<IndexedValue<T>>(size)
    val nonClosed = AtomicInteger(size)
    for (i in 0 until size) { // collector coroutines for all flows
        launch {
            try {
                flows[i].collect { value -> channel.send(IndexedValue(i, value)) }
            } finally {
                // the last finished collector closes the channel, which ends the loop below
                if (nonClosed.decrementAndGet() == 0) channel.close()
            }
        }
    }
    var remainsToCollect = size
    // The Byte wraps after 256 rounds; only equality with the current round is ever checked.
    var round: Byte = 1
    val received = ByteArray(size)
    while (true) {
        // `remainsToCollect` counts the flows that haven't produced an element yet,
        // `received[i] == round` marks flows that already produced an element in this round
        var result = channel.receiveCatching().getOrNull()
        if (result == null) return
        do {
            val (index, value) = result!!
            // The latest value is stored even when the index repeats, so a second value overwrites
            // the first before the round ends.
            if (latestValues[index] === Unfilled) remainsToCollect--
            latestValues[index] = value
            // Check if received the same index twice in the same round -- this round is not over yet
            if (received[index] == round) break
            received[index] = round
            // Try receive more elements for the current round (non suspending)
            result = channel.tryReceive().getOrNull()
        } while (result != null)
        if (remainsToCollect == 0) {
            val array = arrayFactory()
            if (array == null) {
                // With no factory, transform gets the shared array itself, which later rounds
                // overwrite.
                @Suppress("UNCHECKED_CAST")
                collector.transform(latestValues as Array<T>)
            } else {
                // With a factory, transform gets a copy it can keep.
                @Suppress("UNCHECKED_CAST")
                (latestValues as Array<T>).copyInto(array)
                collector.transform(array)
            }
        }
        ++round
    }
}
