/*
 * Concrete AbstractTask subclass with TelecomManager as its type argument; it adds no members.
 */
package unnamed

import android.telecom.TelecomManager

class TelecomManagerTypeToken : AbstractTask<TelecomManager>()
