package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The logger's export contract (kind 0, the only one called): asks the user where to create a
 * text document named by the input and answers its Uri, or null when cancelled (as Any?, the type the result callbacks take).
 */
class PaymentSystemItem(@JvmField val kind: Int) : ActivityResultContract<String, Any?>() {
    private val document = ActivityResultContracts.CreateDocument("text/plain")

    override fun createIntent(context: Context, input: String): Intent = document.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = document.parseResult(resultCode, intent)
}
