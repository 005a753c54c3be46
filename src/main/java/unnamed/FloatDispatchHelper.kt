/*
 * Runs a FloatRefUpdater through flowHolder at default mutate priority and returns the float it
 * leaves behind.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import kotlin.jvm.internal.Ref

suspend fun runOnDefaultDispatcher(flowHolder: FlowHolder, amount: Float): Float {
    val result = Ref.FloatRef()
    flowHolder.runWithPriority(MutatePriority.Default, FloatRefUpdater(result, amount, null))
    // Stays 0f, the FloatRef default, if the updater never writes it.
    return result.element
}
