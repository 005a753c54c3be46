/*
 * A View-typed subclass of AbstractTask with no members of its own.
 */
package unnamed

import android.view.View

class ViewProvider : AbstractTask<View>() {
}
