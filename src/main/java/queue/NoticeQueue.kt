// The events a sign-in screen takes one by one, under the name its screens import from here.
package queue

import kotlinx.coroutines.channels.ReceiveChannel

typealias NoticeQueue<T> = ReceiveChannel<T>
