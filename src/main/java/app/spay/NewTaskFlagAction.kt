/*
 * A no-argument action that sets the intent's flags to FLAG_ACTIVITY_NEW_TASK alone for any
 * variant, because setFlags replaces flags set earlier.
 */
package app.spay

import android.content.Intent
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NewTaskFlagAction(val variant: Int, val intent: Intent) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            else -> intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
