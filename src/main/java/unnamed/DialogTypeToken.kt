package unnamed

import android.app.Dialog

/**
 * Subclassing keeps Dialog readable as the generic superclass's type argument.
 */
class DialogTypeToken: TypeCapture<Dialog>()
