// Stands in for the certificate-pinning library (yoopinning) that the sign-in client uses; it is not served.
package ru.evtatia.sdk.yoopinning

import android.content.Context
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor

/**
 * No pinned certificates are in the tree: the trust manager is the platform's default (server certificates are
 * checked as usual, with no pins), and the certificate-update interceptor passes requests on unchanged.
 */
class PinningHelper private constructor(val host: String, val isEnabled: Boolean) {
    val trustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()

    val certificatesUpdateInterceptor: Interceptor = Interceptor { chain -> chain.proceed(chain.request()) }

    companion object {
        private val instances = HashMap<String, PinningHelper>()

        /** One helper per host. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, host: String, isEnabled: Boolean): PinningHelper =
            instances.getOrPut(host) { PinningHelper(host, isEnabled) }
    }
}
