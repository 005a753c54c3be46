// The notices' channel factory that the sign-in previews import from here under the name StateFactory (the same
// factory as v_2 beside it): create(capacity, the default mask, its marker) as the release build calls Channel's
// default form, create() and StateFactory() with every default; the channel carries the screen's notices.
package qm

import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

object StateFactory {
    /** Bit 1 of [defaultsMask] set: the capacity is Channel's default (a rendezvous channel). */
    @JvmStatic
    fun create(capacity: Int, defaultsMask: Int, marker: Any?): Channel<NoticeItem> =
        Channel(if (defaultsMask and 1 != 0) Channel.RENDEZVOUS else capacity)

    @JvmStatic
    fun create(): Channel<NoticeItem> = Channel()

    operator fun invoke(): Channel<NoticeItem> = Channel()
}

/** The same channel under the name the account selection preview calls. */
fun createEmailTextState(): Channel<NoticeItem> = StateFactory.create()
