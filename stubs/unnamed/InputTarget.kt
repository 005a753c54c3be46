// Stands in for Compose UI's Android text input service (an internal class): only its view, on which LambdaDispatcher case 9 opens the lazy base input connection.
package unnamed

import android.view.View

class InputTarget(val view: View)
