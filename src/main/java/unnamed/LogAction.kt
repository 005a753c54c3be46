/*
 * Deferred log call: level 0 logs at debug, every other level logs at info.
 */
package unnamed

import android.util.Log

class LogAction(val tag: String, val message: String, val level: Int) : Function0<Unit> {
	override fun invoke() {
		when (level) {
			0 -> Log.d(tag, LogMessages.format(message))
			else -> Log.i(tag, LogMessages.format(message))
		}
	}
}
