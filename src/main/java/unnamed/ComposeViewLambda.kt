/*
 * Returns a different result for each mode. Mode 0 reads host.r as a Boolean. Mode 1 wraps each
 * configured locale in vf7 and returns them as an xf7. Mode 2 stamps host.y0 and posts host.D0 on
 * hover events. Any other mode calls hk.d(host) and returns null.
 */
package unnamed

import android.os.LocaleList
import android.os.SystemClock
import java.util.Objects

class ComposeViewLambda(val host: hk, val mode: Int) :
	() -> Any? {
	override operator fun invoke(): Any? {
		when (mode) {
			0 -> {
				return (host.r as xsc).value as Boolean
			}
			1 -> {
				val configured = yf7.c(host.configuration.locales)
				// Fall back to the system default when the configuration has no locales
				val locales = (if (configured.b()) yf7.c(LocaleList.getDefault()) else configured).a
				val size = locales.a.size()
				// The list is sized exactly to the locale count, so an empty LocaleList yields an
				// empty xf7.
				val list = ArrayList<vf7>(size)
				for (i in 0 until size) {
					list.add(vf7(Objects.requireNonNull(locales.a.get(i))))
				}
				return xf7(list)
			}
			2 -> {
				val event = host.x0
				if (event != null) {
					// Hover move or hover enter
					when (event.actionMasked) {
						7, 9 -> {
							// The uptime is recorded before posting, so D0 can read y0 when it
							// runs.
							host.y0 = SystemClock.uptimeMillis()
							host.post(host.D0)
						}
					}
				}
				return Unit
			}
			else -> {
				hk.d(host)
				return null
			}
		}
	}
}
