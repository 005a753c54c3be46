/*
 * A KeyguardManager-typed subclass of AbstractTask with no members of its own.
 */
package unnamed

import android.app.KeyguardManager

class KeyguardManagerProvider : AbstractTask<KeyguardManager>() {
}
