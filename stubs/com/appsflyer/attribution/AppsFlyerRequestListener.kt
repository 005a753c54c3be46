// Stand-in for the AppsFlyer SDK's request listener (AppsFlyer is not served): the callback interface only; no request is sent.
package com.appsflyer.attribution

interface AppsFlyerRequestListener {
    fun onSuccess()

    fun onError(code: Int, description: String)
}
