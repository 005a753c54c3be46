package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** A launcher of an activity result contract, as the activities keep it. */
typealias ResultLauncher = ActivityResultLauncher<Any?>

/**
 * AndroidX's activity result contracts by the number callers give them: 3 asks for a permission
 * (a permission name in, whether it was granted out), 4 starts an activity for its result (an
 * intent in, the ActivityResult out).
 */
@Suppress("UNCHECKED_CAST")
class ResultContract(variant: Int) : ActivityResultContract<Any?, Any?>() {
    private val contract = (if (variant == 3) ActivityResultContracts.RequestPermission()
    else ActivityResultContracts.StartActivityForResult()) as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: Any?): Intent = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = contract.parseResult(resultCode, intent)

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? =
        contract.getSynchronousResult(context, input)
}
