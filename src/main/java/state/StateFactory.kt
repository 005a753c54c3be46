// The notices' channel factory under the name the oauth-failure, passport-profile and phone-enter previews import
// from here: as qm's StateFactory, with create() generic in the element type (create<NoticeItem>()).
package state

import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

object StateFactory {
    /** Bit 1 of [defaultsMask] set: the capacity is Channel's default (a rendezvous channel). */
    @JvmStatic
    fun create(capacity: Int, defaultsMask: Int, marker: Any?): Channel<NoticeItem> =
        qm.StateFactory.create(capacity, defaultsMask, marker)

    @JvmStatic
    fun <E> create(): Channel<E> = Channel()
}
