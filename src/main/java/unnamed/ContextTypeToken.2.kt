/*
 * Subclasses TypeToken with Context as its fixed type argument.
 */
package unnamed

import android.content.Context

class ContextTypeToken : TypeToken<Context>()
