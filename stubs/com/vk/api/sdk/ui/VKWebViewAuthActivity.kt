// Stand-in for the older VK SDK's web log-in page: there is no VK server here, so it closes at once, cancelled (nobody signs in).
package com.vk.api.sdk.ui

import android.app.Activity
import android.os.Bundle

class VKWebViewAuthActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
