// The release build's short name for the coroutines' Channel factory, as the sign-in screens make their notices'
// channel: a(capacity, the default mask, its marker) is Channel(capacity), with no overflow or undelivered handling.
package qm

import kotlinx.coroutines.channels.Channel

object v_2 {
    @JvmStatic
    fun <E> a(capacity: Int, defaultsMask: Int, marker: Any?): Channel<E> = Channel(capacity)
}
