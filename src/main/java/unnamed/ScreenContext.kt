// What a sign-in screen's help button needs to open the confirmation help (ResultMapper kinds 7, 11, 20 build
// ConfirmationHelpAction from it): the screen's navigator and context.
package unnamed

import android.content.Context
import androidx.navigation.NavController

class ScreenContext(@JvmField val navigator: NavController, @JvmField val context: Context)
