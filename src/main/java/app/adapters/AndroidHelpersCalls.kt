// AndroidHelpers' calls that TaggedAdapter makes and the object lacks: the byte-table step of its hidden strings
// (ByteDecoder's, which refuses: no hidden string is decoded) and a receiver's registration by action.
package app.adapters

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import unnamed.AndroidHelpers
import unnamed.ByteDecoder

internal fun AndroidHelpers.appendByte(value: Byte, out: MutableList<Byte>, index: Int, step: Int): Int =
    ByteDecoder.appendByte(value, out, index, step)

/** Registers receiver for the one action and answers the sticky intent (with no receiver, only that). */
internal fun AndroidHelpers.registerReceiver(action: String, context: Context, receiver: BroadcastReceiver?): Intent? =
    ContextCompat.registerReceiver(context, receiver, IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED)
