package com.vk.id.captcha.web.a

import android.view.View
import app.spay.LoggerFragment

/**
 * A click listener of the SDK's screens, kind picks the screen's action. Kind 1: the logger's
 * download button asks where to save the log (the fragment's export launcher writes it there).
 * Kind 3: the fraud-deny screen, kind 4: the one-time password's error screen leave for the payment methods.
 * The file name the SDK suggests is not in the tree; LOG_FILE_NAME stands for it.
 */
class d(@JvmField val owner: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> (owner as LoggerFragment).resultLauncher.launch(LOG_FILE_NAME)
            3 -> (owner as app.spay.FraudDenyScreen).viewModel.toPaymentMethods()
            4 -> (owner as spay.internal.OtpErrorFragment).viewModel.toPaymentMethods()
            else -> throw IllegalArgumentException("No click action of kind $kind")
        }
    }

    companion object {
        const val LOG_FILE_NAME = "SDK_logs.txt"
    }
}
