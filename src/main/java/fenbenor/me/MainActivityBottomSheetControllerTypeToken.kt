/*
 * Declares an empty class fixing AbstractTask's type argument to BottomSheetController.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.BottomSheetController

class MainActivityBottomSheetControllerTypeToken : AbstractTask<BottomSheetController>()
