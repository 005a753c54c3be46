/*
 * A TypeToken subclass over Any that declares nothing of its own.
 */
package unnamed

import unnamed.TypeToken

class PendingStatusHolder : TypeToken<Any>()
