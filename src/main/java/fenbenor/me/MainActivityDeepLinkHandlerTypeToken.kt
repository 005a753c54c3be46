/*
 * Declares an empty class fixing AbstractTask's type argument to DeepLinkHandler.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.DeepLinkHandler

class MainActivityDeepLinkHandlerTypeToken : AbstractTask<DeepLinkHandler>()
